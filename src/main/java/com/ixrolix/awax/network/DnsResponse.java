/*
 * Gson target: a reply without "Answer" leaves answer null, and each record keeps only its data
 * string.
 */
package com.ixrolix.awax.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** DNS-over-HTTPS JSON reply: the "Answer" records. */
public class DnsResponse {
    @SerializedName("Answer")
    public List<Answer> answer;

    public static class Answer {
        public String data;
    }
}
