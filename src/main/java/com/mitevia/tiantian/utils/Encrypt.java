/*
 * Text helpers for requests: build a URL-encoded form body whose values are Base64-encoded, decode
 * Base64 text back to UTF-8, and test for blank text.
 */
package com.mitevia.tiantian.utils;

import android.util.Base64;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class Encrypt {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** A form body with fields a, b, c... in argument order, each value the Base64 of its UTF-8 text. */
    public static HttpEntity encryptWithABC(String... values) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < values.length; i++) {
                // A null value is sent as an empty field, for example "b=".
                String value = values[i] == null ? "" : values[i];
                String coded = Base64.encodeToString(value.getBytes(UTF_8), Base64.NO_WRAP);
                // Base64 output can contain +, / and =, so it is URL-encoded. For example, "x"
                // becomes eA== and is sent as a=eA%3D%3D.
                form.append(i == 0 ? "" : "&").append((char) ('a' + i)).append('=')
                        .append(URLEncoder.encode(coded, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return new StringEntity(form.toString(), ContentType.create("application/x-www-form-urlencoded", UTF_8));
    }

    public static String decode(String text) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }

    public static boolean isEmpty(String text) {
        // Text made only of whitespace counts as empty.
        return text == null || text.trim().length() == 0;
    }
}
