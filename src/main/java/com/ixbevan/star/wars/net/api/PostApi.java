package com.ixbevan.star.wars.net.api;

import com.ixbevan.star.wars.api.model.PostsResponse;
import com.ixbevan.star.wars.net.model.PostListResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import api.ApiResult;
import api.ServerApi;
import app.account.AccountStore;
import callback.ApiCallback;
import callback.ErrorInfo;
import clip.HookFormatter;
import task.BackgroundTask;

/**
 * The posts server (ServerApi's address): posts on a board, their replies, the signed-in user's posts and a search.
 * Requests carry the stored auth token; callbacks run on the main thread.
 */
public class PostApi {

    public static void publishPost(String boardId, String subject, String content, ApiCallback<ApiResult> callback) {
        send("POST", "/posts", Map.of("boardId", boardId, "subject", subject, "content", content), ApiResult.class, callback);
    }

    public static void getMyPosts(int offset, int limit, ApiCallback<PostListResponse> callback) {
        send("GET", "/posts/mine?offset=" + offset + "&limit=" + limit, null, PostListResponse.class, callback);
    }

    public static void searchPosts(String key, ApiCallback<PostListResponse> callback) {
        send("GET", "/posts/search?key=" + URLEncoder.encode(key, StandardCharsets.UTF_8), null, PostListResponse.class, callback);
    }

    /** The post with its replies from offset on, limit at most. */
    public static void getPosts(String postId, long offset, long limit, ApiCallback<PostsResponse> callback) {
        send("GET", "/posts/" + postId + "?offset=" + offset + "&limit=" + limit, null, PostsResponse.class, callback);
    }

    public static void reply(String postId, String content, ApiCallback<ApiResult> callback) {
        send("POST", "/posts/" + postId + "/reply", Map.of("content", content), ApiResult.class, callback);
    }

    private static <T> void send(String method, String path, Object body, Class<T> type, ApiCallback<T> callback) {
        new BackgroundTask<T>() {
            @Override
            protected T doInBackground() throws Exception {
                return ServerApi.call(method, path, body == null ? null : HookFormatter.toJson(body), AccountStore.getAuthToken(), type);
            }

            @Override
            protected void onSuccess(T reply) {
                callback.onSuccess(reply);
            }

            @Override
            public void onError(Exception error) {
                callback.onError(new ErrorInfo(error.getMessage()));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        }.execute();
    }
}
