/*
 * Describes a filter list with a default for each field, builds its file name from the id, and
 * orders filters first by type, then by id.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

@Keep
public class FilterModel implements Comparable<FilterModel> {

    @Keep
    public enum Type {
        SIMPLE,
        EXT
    }

    public String id;
    public int version = 1;
    public String name = "";
    public String url = "";
    public Type type = Type.SIMPLE;
    public boolean enabled = true;
    public String pathToFile;
    public String description = "EMPTY";

    public FilterModel() {

    }

    public FilterModel(String id, String pathToFile) {
        this.id = id;
        this.pathToFile = pathToFile;
    }

    /**
     * With id "7" the result is "filter_7.txt"; a null id gives "filter_null.txt".
     */
    public String getFileName() {
        return "filter_" + id + ".txt";
    }

    @Override
    public String toString() {
        return "FilterModel{" +
                "id='" + id + '\'' +
                ", version=" + version +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", enabled=" + enabled +
                ", pathToFile='" + pathToFile + '\'' +
                '}';
    }

    /**
     * Filters of different types order by reversed enum position, so EXT sorts before SIMPLE;
     * filters of equal type fall back to id order. id.compareTo runs first, so a null id on this
     * filter throws NullPointerException even when the types differ.
     */
    @Override
    public int compareTo(FilterModel filterModel) {
        int result = this.id.compareTo(filterModel.id);
        if (type != filterModel.type)
            return -1 * type.compareTo(filterModel.type);
        return result;
    }
}
