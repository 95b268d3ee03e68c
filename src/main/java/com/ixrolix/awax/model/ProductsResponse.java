/*
 * Adds a list of Product entries to the inherited validation flag and message.
 */
package com.ixrolix.awax.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ProductsResponse extends ValidationResponse {

    public List<Product> products;
}
