package com.belnonex.gameguider.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson the app parses server JSON with; field names are taken as they are.
 */
public class MyGsonBuilder {

    public Gson createGson() {
        // A new Gson on every call, with default settings.
        return new GsonBuilder().create();
    }
}
