/*
 * Keeps a newest-first list of items in memory and mirrors it to a JSON file through Gson. The
 * file is loaded lazily by getItems, and each mutator changes that same list object and then
 * writes the whole list back. The in-memory copy is held by a SoftReference, so once the garbage
 * collector drops it, the next getItems reads the file again. The element type comes from the
 * subclass's generic superclass, so the class only works through a subclass that names a concrete
 * type argument.
 */
package com.zalderio.basebusiness.history;

import com.common.basecomponent.util.FileUtil;
import com.common.basecomponent.util.LogUtil;
import com.zalderio.basebusiness.net.ParameterizeTypeImpl;
import com.zalderio.basebusiness.util.JsonUtil;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for saving and persisting history records
 * @param <T> type of elements
 */
public class PersistedList<T> {

    private String filePath;
    private int maxSize;
    private SoftReference<List<T>> cache;
    /**
     * This is false by default, so add moves an existing equal item to the front instead of
     * keeping two copies.
     */
    private boolean allowDuplicates;

    /**
     * @param filePath file to store persisted data
     * @param maxSize maximum number of kept items
     */
    public PersistedList(String filePath, int maxSize) {
        this.filePath = filePath;
        this.maxSize = maxSize;
    }

    public synchronized List<T> getItems() {
        if (cache == null || cache.get() == null) {
            // the cached list is expired or not initialized, so get it from local disk, or create a new one
            List<T> list = null;
            try {
                // A read failure leaves list null, which yields an empty list; getElementType runs
                // only after a successful read.
                String json = FileUtil.readFile(filePath);
                // get the parameterized type of the elements of this list
                list = JsonUtil.getGson()
                              .fromJson(json, ParameterizeTypeImpl.get(ArrayList.class, getElementType()));
            } catch (IOException ignore) {
            }

            if (list == null) {
                list = new ArrayList<>();
            }

            cache = new SoftReference<>(list);
        }

        return cache.get();
    }

    private Type getElementType() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            // Direct instances land here, because their superclass is plain Object and no element
            // type can be found for Gson.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        return parameterizedType.getActualTypeArguments()[0];
    }

    private synchronized void saveToDisk(List<T> list) {
        String json = JsonUtil.getGson().toJson(list);
        try {
            FileUtil.writeFile(filePath, json);
        } catch (IOException e) {
            LogUtil.error(e, "persistData error");
        }
    }

    private void trimToMax(List<T> list) {
        // Removes items from the end, which drops the oldest. With size 13 and maxSize 12, only
        // index 12 is removed.
        for (int i = list.size() - 1; i >= maxSize; i--) {
            list.remove(i);
        }
    }

    public void add(T item) {
        List<T> list = getItems();
        if (!allowDuplicates) {
            boolean contains = list.contains(item);
            if (contains) {
                list.remove(item);
            }
        }
        // add to the first place
        list.add(0, item);

        trimToMax(list);

        saveToDisk(list);
    }

    public void removeAt(int index) {
        List<T> list = getItems();
        // An index outside the list throws IndexOutOfBoundsException. A removed null element skips
        // the save.
        T removed = list.remove(index);
        if (removed != null) {
            saveToDisk(list);
        }
    }

    public void remove(T item) {
        List<T> list = getItems();
        boolean removed = list.remove(item);
        if (removed) {
            saveToDisk(list);
        }
    }

    public void clear() {
        List<T> list = getItems();
        // Clearing the reference makes the next getItems reload from disk. An already empty list
        // is not rewritten.
        cache.clear();
        if (list != null && list.size() > 0) {
            list.clear();
            saveToDisk(list);
        }
    }

    public void setMaxSize(int maxSize) {
        // The new limit takes effect on the next add; the current list is not trimmed here.
        this.maxSize = maxSize;
    }

    protected void setAllowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }
}
