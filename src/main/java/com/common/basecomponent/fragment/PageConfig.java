package com.common.basecomponent.fragment;

/**
 * Paging state of a list fragment: where pages come from, how many rows a page holds, the last
 * page loaded (0 before the first), whether a request is running and whether more pages follow.
 */
public class PageConfig {

    private final String path;
    private final int pageSize;
    private int currentPage;
    private boolean loading;
    private boolean hasMore = true;

    /**
     * @param path    the full URL pages are requested from
     * @param pageSize rows per page
     */
    public PageConfig(String path, int pageSize) {
        this.path = path;
        this.pageSize = pageSize;
    }

    public String getPath() {
        return path;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Records a page that arrived: a refresh starts again at page 1, a load-more moves on one page.
     * A page shorter than the page size is the last one.
     */
    void onPageLoaded(boolean more, int rows) {
        currentPage = more ? currentPage + 1 : 1;
        hasMore = rows >= pageSize;
    }
}
