/*
 * Runs the three paged list bases against a MockWebServer, each through a small subclass whose
 * PageConfig points at the server's /list with a page size of 2. show attaches a fragment to a
 * fresh activity and waits. await polls the page config's loading flag, sleeping in real time
 * while idling the main looper, since responses arrive on another thread and are handled on the
 * main one. assertPage takes each recorded request and checks its body for the page size and page
 * number. Scrolling and a touch-driven pull trigger load-more and refresh, and rows reads the
 * adapter's data, so rows off screen still count.
 */
package com.zalderio.basebusiness.base;

import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.basecomponent.adapter.recyclerview.BaseRecycleHolder;
import com.common.basecomponent.adapter.recyclerview.BaseRecycleViewAdapter;
import com.common.basecomponent.entity.BaseData;
import com.common.basecomponent.fragment.PageConfig;
import com.google.gson.reflect.TypeToken;
import com.zalderio.basebusiness.R;
import com.zalderio.basebusiness.widget.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three paged list bases, each with a short subclass, in an activity, against a local server
 * serving pages of two rows (rows taller than the screen, so only scrolling reaches the end).
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshFragmentsTest {

    /**
     * getResponseType hands this back; the anonymous TypeToken subclass keeps the List<Row> type
     * argument at runtime.
     */
    private static final Type ROWS = new TypeToken<List<Row>>() {
    }.getType();

    /**
     * A new server is started before each test and shut down after it; path is its /list address.
     */
    private MockWebServer server;
    private String path;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        path = server.url("/list").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void recyclerFragmentLoadsMoreAndRefreshes() throws Exception {
        checkPaging(new RecyclerList(path, false));
    }

    @Test
    public void appBarRecyclerFragmentLoadsMoreAndRefreshes() throws Exception {
        checkPaging(new AppBarList(path, false));
    }

    @Test
    public void appBarRecyclerFragmentKeepsRowsUsableAfterFailedLoadMore() throws Exception {
        // Page 1 loads, then a failed page-2 request must leave the rows and the list usable.
        AppBarList fragment = new AppBarList(path, false);
        server.enqueue(page("a1", "a2"));
        show(fragment);
        assertPage(1);

        // A 500 answers the page-2 request; the rows stay a1 and a2 and no error view covers them.
        server.enqueue(new MockResponse().setResponseCode(500));
        scrollToEnd(fragment);
        assertPage(2);
        assertEquals(Arrays.asList("a1", "a2"), rows(fragment));
        assertFalse(find(fragment.getView(), LoadingLayout.class).isShowing());

        server.enqueue(page("b1", "b2"));
        // The list returns to the top first, so reaching the end again is a new trigger. The
        // request must again ask for page 2, since the failed page was not counted.
        scrollToTop(fragment);
        scrollToEnd(fragment);
        assertPage(2);
        assertEquals(Arrays.asList("a1", "a2", "b1", "b2"), rows(fragment));
    }

    @Test
    public void listViewFragmentLoadsMoreAndRefreshes() throws Exception {
        checkPaging(new PlainList(path));
    }

    @Test
    public void failedFirstPageShowsErrorViewAndTapRetries() throws Exception {
        // Each base is run the same way: a 500 on the first page shows the LoadingLayout with the
        // server-error text and no rows.
        for (Fragment fragment : new Fragment[]{new RecyclerList(path, false), new AppBarList(path, false), new PlainList(path)}) {
            server.enqueue(new MockResponse().setResponseCode(500));
            show(fragment);
            LoadingLayout errorView = find(fragment.getView(), LoadingLayout.class);
            assertTrue(errorView.isShowing());
            assertEquals(fragment.getString(R.string.load_server_error), errorView.getMessage().toString());
            assertEquals(0, rows(fragment).size());

            server.enqueue(page("a1"));
            // Tapping the error view retries; the a1 page then hides the view and fills the list.
            errorView.performClick();
            await(fragment);
            assertFalse(errorView.isShowing());
            assertEquals(Arrays.asList("a1"), rows(fragment));
        }

        // The server is started only to get an address and then shut down, so the request fails to
        // connect and the network-error text is expected.
        MockWebServer closed = new MockWebServer();
        closed.start();
        RecyclerList offline = new RecyclerList(closed.url("/list").toString(), false);
        closed.shutdown();
        show(offline);
        assertEquals(offline.getString(R.string.load_network_error),
                find(offline.getView(), LoadingLayout.class).getMessage().toString());
    }

    @Test
    public void mockModeSendsNoRequest() throws Exception {
        // With mock mode on, rows come from prepareMockData. The first show gives two rows, the
        // page size, and scrolling to the end adds the third.
        for (Fragment fragment : new Fragment[]{new RecyclerList(path, true), new AppBarList(path, true)}) {
            show(fragment);
            assertEquals(Arrays.asList("m1", "m2"), rows(fragment));
            scrollToEnd(fragment);
            assertEquals(Arrays.asList("m1", "m2", "m3"), rows(fragment));
            assertFalse(find(fragment.getView(), LoadingLayout.class).isShowing());
        }
        // No request reached the server in either fragment.
        assertEquals(0, server.getRequestCount());
    }

    /**
     * Page 1 shows, the end of the list brings page 2 below it, a pull brings page 1 in place of
     * all rows.
     */
    private void checkPaging(Fragment fragment) throws Exception {
        // Trace: a1 a2 come as page 1; reaching the end asks for page 2 and appends b1 b2. A pull
        // at the top asks for page 1 again, and its single row c1 replaces all four rows, making
        // three requests in total.
        server.enqueue(page("a1", "a2"));
        show(fragment);
        assertPage(1);
        assertEquals(Arrays.asList("a1", "a2"), rows(fragment));
        // The first child view is a1, so the list starts at the top.
        assertEquals("a1", ((TextView) list(fragment).getChildAt(0)).getText().toString());

        server.enqueue(page("b1", "b2"));
        scrollToEnd(fragment);
        assertPage(2);
        assertEquals(Arrays.asList("a1", "a2", "b1", "b2"), rows(fragment));

        server.enqueue(page("c1"));
        scrollToTop(fragment);
        pull((PtrFrameLayout) fragment.getView().findViewById(R.id.ptr_frame_layout));
        await(fragment);
        assertPage(1);
        assertEquals(Arrays.asList("c1"), rows(fragment));
        assertFalse(find(fragment.getView(), LoadingLayout.class).isShowing());
        assertEquals(3, server.getRequestCount());
    }

    private void assertPage(int page) throws InterruptedException {
        // Waits up to 5 s for the next request in arrival order, so each call checks the next
        // request the fragment sent.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/list", request.getPath());
        String body = request.getBody().readUtf8();
        // Page size and page number are sent as JSON strings; the body is included in the failure
        // message.
        assertTrue(body, body.contains("\"pageSize\":\"2\"") && body.contains("\"currentPage\":\"" + page + "\""));
    }

    private void show(Fragment fragment) throws InterruptedException {
        // Each fragment gets its own fresh activity; commitNow attaches it before waiting.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(fragment);
    }

    /**
     * Runs the main thread until the running request has ended, then lets the screen settle.
     */
    private static void await(Fragment fragment) throws InterruptedException {
        // The list-view base is read through PlainList; the two recycler bases are read through
        // PullToRefreshRecycleFragmentEx.
        PageConfig config = fragment instanceof PlainList ? ((PlainList) fragment).getPageConfig()
                : ((com.common.basecomponent.fragment.PullToRefreshRecycleFragmentEx) fragment).getPageConfig();
        // At most 500 rounds of 10 ms, about 5 s of real time. The sleep gives the network thread
        // time, and the idle runs what it has posted to the main looper.
        for (int i = 0; i < 500 && config.isLoading(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Two more seconds of looper time let delayed screen updates finish after loading ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static ViewGroup list(Fragment fragment) {
        View recycler = fragment.getView().findViewById(R.id.recycler_view);
        // The recycler bases have a recycler_view; the list-view base has a list_view.
        return (ViewGroup) (recycler != null ? recycler : fragment.getView().findViewById(R.id.list_view));
    }

    private static List<String> rows(Fragment fragment) {
        List<String> names = new ArrayList<>();
        ViewGroup list = list(fragment);
        if (list instanceof RecyclerView) {
            // Reads the adapter's items rather than child views, so rows scrolled out of view are
            // included.
            for (Object row : ((BaseRecycleViewAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getItems()) {
                names.add(row.toString());
            }
        } else {
            ListView listView = (ListView) list;
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                names.add(listView.getAdapter().getItem(i).toString());
            }
        }
        return names;
    }

    private static void scrollToEnd(Fragment fragment) throws InterruptedException {
        ViewGroup list = list(fragment);
        if (list instanceof RecyclerView) {
            // 10000 px is far past two or four rows of 500 px, so this always reaches the last
            // row.
            list.scrollBy(0, 10000);
        } else {
            ((ListView) list).setSelection(((ListView) list).getCount() - 1);
        }
        // The short idle lets scroll handling run before await watches for the load it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(fragment);
    }

    private static void scrollToTop(Fragment fragment) throws InterruptedException {
        ViewGroup list = list(fragment);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(0);
        } else {
            ((ListView) list).setSelection(0);
        }
        // Lets the scroll settle so the pull starts with the list at its top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A finger pulls the frame down by 400px and lets go. Robolectric's clock stands still while
     * the frame's scroller re-posts itself, so the frame is made to move back at once.
     */
    private static void pull(PtrFrameLayout frame) {
        // Zero durations make the frame go back at once, where a timed return would never finish
        // on a clock that stands still.
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        long time = SystemClock.uptimeMillis();
        // All events share one timestamp, since the clock is not moved during the gesture.
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Ten moves from y 60 to 420 in steps of 40, ending 400 px below the down point at y 20.
        for (int y = 60; y <= 420; y += 40) {
            frame.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 420, 0));
    }

    /**
     * Depth-first and in child order, returning the first view of the type, or null when there is
     * none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * For page("a1", "a2") the body is
     * {"code":200,"message":"ok","data":[{"name":"a1"},{"name":"a2"}]}; with no names the data
     * array is empty.
     */
    private static MockResponse page(String... names) {
        StringBuilder data = new StringBuilder();
        for (String name : names) {
            data.append(data.length() == 0 ? "" : ",").append("{\"name\":\"").append(name).append("\"}");
        }
        return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":[" + data + "]}");
    }

    /**
     * Three rows, one more than a page of 2, so mock mode has a second page to show.
     */
    private static List<BaseData> mockRows() {
        return new ArrayList<BaseData>(Arrays.asList(new Row("m1"), new Row("m2"), new Row("m3")));
    }

    /**
     * The name is the only field written to the parcel; toString returns it, and both rows and the
     * adapters rely on that.
     */
    public static class Row implements BaseData {
        String name;

        Row(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }
    }

    /**
     * One row a screen high, showing the row's name.
     */
    static class RowAdapter extends BaseRecycleViewAdapter<BaseData, BaseRecycleHolder> {
        RowAdapter(android.content.Context context) {
            // Starts with no item list; rows are put in by the fragment.
            super(context, (List<BaseData>) null);
        }

        @Override
        protected BaseRecycleHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType, LayoutInflater inflater) {
            // Each row is a fixed 500 px high and is built with the adapter's context field.
            TextView row = new TextView(context);
            row.setHeight(500);
            return new BaseRecycleHolder(row);
        }

        @Override
        protected void onBindItem(BaseRecycleHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position).toString());
        }
    }

    /**
     * Wires the hooks of the recycler base: a page config for the given URL with 2 rows a page,
     * the row adapter, the Row list type, and the mock switch with its three mock rows.
     */
    public static class RecyclerList extends BasePullToRefreshRecyclerViewFragment {
        private final String url;
        private final boolean mock;

        public RecyclerList(String url, boolean mock) {
            this.url = url;
            this.mock = mock;
        }

        @Override
        protected PageConfig createPageConfig() {
            return new PageConfig(url, 2);
        }

        @Override
        protected BaseRecycleViewAdapter<BaseData, ?> createAdapter() {
            return new RowAdapter(context);
        }

        @Override
        protected Type getResponseType() {
            return ROWS;
        }

        @Override
        protected boolean isMockData() {
            return mock;
        }

        @Override
        protected void prepareMockData() {
            mockDataList = mockRows();
        }
    }

    /**
     * The same hooks on the app-bar recycler base, so both can run through the same checks.
     */
    public static class AppBarList extends BasePullToRefreshRecyclerViewFragment2 {
        private final String url;
        private final boolean mock;

        public AppBarList(String url, boolean mock) {
            this.url = url;
            this.mock = mock;
        }

        @Override
        protected PageConfig createPageConfig() {
            return new PageConfig(url, 2);
        }

        @Override
        protected BaseRecycleViewAdapter<BaseData, ?> createAdapter() {
            return new RowAdapter(context);
        }

        @Override
        protected Type getResponseType() {
            return ROWS;
        }

        @Override
        protected boolean isMockData() {
            return mock;
        }

        @Override
        protected void prepareMockData() {
            mockDataList = mockRows();
        }
    }

    /**
     * The list-view base needs only the page config, the adapter and the response type; it has no
     * mock switch here.
     */
    public static class PlainList extends BasePullToRefreshListViewFragment {
        private final String url;

        public PlainList(String url) {
            this.url = url;
        }

        @Override
        protected PageConfig createPageConfig() {
            return new PageConfig(url, 2);
        }

        @Override
        protected ArrayAdapter<BaseData> createAdapter() {
            return new ArrayAdapter<BaseData>(context, android.R.layout.simple_list_item_1) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // ArrayAdapter shows each item's toString, which is the row's name; the height
                    // is then fixed at 500 px like the recycler rows.
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    row.setHeight(500);
                    return row;
                }
            };
        }

        @Override
        protected Type getResponseType() {
            return ROWS;
        }
    }
}
