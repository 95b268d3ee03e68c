/*
 * Wraps a list of FilterModel entries in the field filters.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FilterUpdateModel {

    public List<FilterModel>  filters;
}
