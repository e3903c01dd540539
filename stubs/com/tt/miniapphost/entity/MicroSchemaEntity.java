// Stand-in for the ByteDance mini-app host: a mini-app schema (sslocal://microapp?app_id=...,
// or microgame), parsed into its host and query.
package com.tt.miniapphost.entity;

import android.net.Uri;

public class MicroSchemaEntity {
    public final String host;
    public final String appId;
    public final Uri uri;

    MicroSchemaEntity(Uri uri) {
        this.uri = uri;
        this.host = uri.getHost();
        this.appId = uri.getQueryParameter("app_id");
    }

    /** The schema's entity, or null when it is not a microapp/microgame schema with an app_id. */
    public static MicroSchemaEntity parseFromSchema(String schema) {
        try {
            Uri uri = Uri.parse(schema);
            if (!"microapp".equals(uri.getHost()) && !"microgame".equals(uri.getHost())) return null;
            return uri.getQueryParameter("app_id") == null ? null : new MicroSchemaEntity(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
