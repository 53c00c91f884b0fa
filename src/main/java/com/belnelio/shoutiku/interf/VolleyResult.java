/*
 * Callback pair: success takes a json string and failure an info string, each with a type string.
 */
package com.belnelio.shoutiku.interf;

public interface VolleyResult {

        public void success(String json,String type);
        public void failure(String info,String type);
}
