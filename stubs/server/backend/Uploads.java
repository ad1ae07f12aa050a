/*
 * Test stand-in for the app's backend, which can't be had: the file store behind
 * FILES_URL and UPLOAD_URL (network.FileUploader, OssUploader). Written from the app's calls.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST upload (multipart/form-data): each file part is stored under a new name and listed in the
 * reply {Successed, List:[{Field, FileName}]}; GET files/NAME serves a stored file.
 */
final class Uploads {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Uploads() {
    }

    static boolean handles(String path) {
        return path.equals("upload") || path.startsWith("files/");
    }

    static void serve(BackendServer server, HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("files/")) {
            byte[] file;
            synchronized (server) {
                String name = path.substring("files/".length());
                // an image-style suffix such as "@100w" or "@!200x200" asks for the same picture
                file = server.files.get(name.replaceAll("@.*$", ""));
            }
            send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        JsonObject reply = new JsonObject();
        if (b < 0) {
            reply.addProperty("Successed", false);
            reply.addProperty("ErrorMsg", "multipart body expected");
        } else {
            JsonArray list = new JsonArray();
            byte[] body = readAll(exchange.getRequestBody());
            String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
            for (byte[] part : split(body, boundary.getBytes(StandardCharsets.ISO_8859_1))) {
                int headEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (headEnd < 0) {
                    continue;
                }
                String head = new String(part, 0, headEnd, StandardCharsets.UTF_8);
                Matcher file = FILENAME.matcher(head);
                Matcher field = NAME.matcher(head);
                if (!file.find() || !field.find()) {
                    continue; // a plain form field
                }
                int end = part.length;
                if (end >= 2 && part[end - 2] == '\r' && part[end - 1] == '\n') {
                    end -= 2;
                }
                byte[] content = java.util.Arrays.copyOfRange(part, headEnd + 4, end);
                String original = file.group(1);
                int dot = original.lastIndexOf('.');
                String stored = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? original.substring(dot) : "");
                synchronized (server) {
                    server.files.put(stored, content);
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("Field", field.group(1));
                entry.addProperty("FileName", stored);
                list.add(entry);
            }
            reply.addProperty("Successed", true);
            reply.addProperty("ErrorMsg", "");
            reply.add("List", list);
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static java.util.List<byte[]> split(byte[] body, byte[] boundary) {
        java.util.List<byte[]> parts = new java.util.ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, boundary, from);
            if (next < 0) {
                break;
            }
            parts.add(java.util.Arrays.copyOfRange(body, from, next));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
