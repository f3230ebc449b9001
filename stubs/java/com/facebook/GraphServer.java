// Replacement for Facebook's Graph API server (can't be had): answers /me with the requested fields from the local friends file named by the system property facebook.friends.
package com.facebook;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The friends file holds the signed-in user's edges as lists of people ("friends", "invitable_friends"):
 * id, name, first_name, middle_name, last_name and picture, the name of an image file beside the
 * friends file (none: the default silhouette, silhouette.png). A field is an edge's name with modifiers
 * (".limit(n)") and its people's fields in braces; a picture is its file: URL and whether it is the
 * silhouette.
 */
final class GraphServer {

    static final String FRIENDS_FILE = "facebook.friends";
    static final String DEFAULT_FRIENDS_FILE = "stubs/facebook/friends.json";
    private static final Pattern LIMIT = Pattern.compile("\\.limit\\((\\d+)\\)");

    /** A request the server refuses. */
    static final class Failure extends Exception {
        Failure(String message) {
            super(message);
        }
    }

    private GraphServer() {
    }

    static JSONObject me(AccessToken token, String fields) throws Failure {
        if (token == null) {
            throw new Failure("An active access token must be used to query information about the current user.");
        }
        File file = new File(System.getProperty(FRIENDS_FILE, DEFAULT_FRIENDS_FILE));
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject reply = new JSONObject();
            for (String field : split(fields)) {
                String name = name(field);
                JSONArray edge = data.optJSONArray(name);
                if (edge != null) {
                    JSONArray people = new JSONArray();
                    Matcher limit = LIMIT.matcher(field.split("\\{", 2)[0]);
                    // A .limit(n) only cuts the list here, while Graph also answers with paging
                    // links to the remaining people.
                    int max = limit.find() ? Integer.parseInt(limit.group(1)) : edge.length();
                    // Friends are only shown to a token that holds the user_friends permission.
                    for (int i = 0; i < edge.length() && i < max && token.permissions.contains("user_friends"); i++) {
                        people.put(person(edge.getJSONObject(i), subFields(field), file.getAbsoluteFile().getParentFile()));
                    }
                    reply.put(name, new JSONObject().put("data", people));
                } else {
                    throw new Failure("Tried accessing nonexisting field (" + name + ") on node type (User)");
                }
            }
            return reply;
        } catch (IOException | JSONException e) {
            throw new Failure("Cannot read " + file + ": " + e.getMessage());
        }
    }

    private static JSONObject person(JSONObject entry, String fields, File dir) throws JSONException {
        JSONObject person = new JSONObject();
        for (String field : split(fields)) {
            String name = name(field);
            if (name.equals("picture")) {
                String image = entry.optString("picture", "");
                // The url is a local file: URI here, where Graph gives a web address for the
                // image.
                JSONObject picture = new JSONObject()
                        .put("url", new File(dir, image.isEmpty() ? "silhouette.png" : image).toURI().toString())
                        .put("is_silhouette", image.isEmpty());
                person.put("picture", new JSONObject().put("data", picture));
            } else if (entry.has(name)) {
                person.put(name, entry.get(name));
            }
        }
        return person;
    }

    /** Splits a field list at the commas outside braces and parentheses. */
    private static List<String> split(String fields) {
        List<String> parts = new ArrayList<String>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '{' || c == '(') {
                depth++;
            } else if (c == '}' || c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String part = fields.substring(start, i).trim();
                if (!part.isEmpty()) {
                    parts.add(part);
                }
                start = i + 1;
            }
        }
        return parts;
    }

    private static String name(String field) {
        return field.split("[.{]", 2)[0].trim();
    }

    /** An edge's fields in braces; without them, Graph's default id and name. */
    private static String subFields(String field) {
        int brace = field.indexOf('{');
        return brace < 0 ? "id,name" : field.substring(brace + 1, field.lastIndexOf('}'));
    }
}
