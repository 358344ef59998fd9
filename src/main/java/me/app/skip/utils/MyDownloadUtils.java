/*
 * Static helpers that download files over HTTP, copy and delete local files, unpack .txt and .xml
 * entries from an archive, load per-package rule lists, and write model lists as JSON arrays.
 * Downloads run either blocking, returning an error message, or through an AsyncTask that reports
 * progress and the result to a DownloadCallback. The two rule loaders read a JSON list of
 * TaskInfo, keep tasks whose package is in the given set, and group them by package and rule
 * version. For each package they pick the rule version that matches the installed version, or a
 * nearby one. The class holds no fields, so calls do not depend on each other.
 */
package me.app.skip.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.accessibility.AppLists;
import app.accessibility.PackageRules;
import archive.ArchiveWriter;
import entries.ArchiveEntry;
import exception.RuleException;
import clip.HookFormatter;
import com.lorrivex.sunflower.assistant.utils.AppPackageUtils;
import com.google.gson.GsonBuilder;
import me.app.skip.model.BaseModel;
import me.app.skip.model.TaskInfo;
import me.app.skip.model.UpdateInfo;
import text.StringUtils;

public class MyDownloadUtils {

    public static void copyDirectory(File sourceDirectory, File targetDirectory) {
        // mkdir creates only the last level, so the parent of targetDirectory must already exist.
        if (!targetDirectory.exists()) {
            targetDirectory.mkdir();
        }
        String[] children = sourceDirectory.list();
        // list() returns null when the source is not a readable directory, and then nothing is
        // copied.
        if (children != null && children.length > 0) {
            for (String child : children) {
                File src = new File(sourceDirectory, child);
                File dest = new File(targetDirectory, child);

                // Only the source's direct children are visited, and copyEntry skips
                // subdirectories, so nested folders and their contents are not copied.
                copyEntry(src, dest);
            }
        }
    }

    public static void copyEntry(File src, File dest) {
        if (!src.isDirectory()) {
            copyFile(src, dest);
        }
    }

    /**
     * Returns true only after the whole stream has been written, and false on any IOException.
     * Each stream is closed in its own try, so a failure closing the input still lets the output
     * be closed.
     */
    public static boolean copyFile(File src, File dest) {

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            int length;
            //从输入流读取字节数据到缓冲区
            byte[] buf = new byte[8192];
            while ((length = in.read(buf)) > 0) {
                //将缓冲区的字节数据写入到输出流
                out.write(buf, 0, length);
            }

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Returns an empty string on success and the exception's message on failure. Building the URL
     * and opening the connection happen before the try, so those IOExceptions reach the caller
     * instead.
     */
    public static String downloadFile(String url, File localFile) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(10000);
            conn.connect();
            InputStream in = conn.getInputStream();
            // The old file is removed only after getInputStream has succeeded, so a failed
            // connection leaves any earlier copy in place.
            if(localFile.exists()) {
                localFile.delete();
            }

            FileOutputStream out = new FileOutputStream(localFile);
            int len = 0;
            byte[] buff = new byte[2048];
            while ((len = in.read(buff)) > 0) {
                out.write(buff, 0, len);
            }
            out.close();
            in.close();
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }

        return "";

    }

    /**
     * Performs the same transfer as downloadFile on an AsyncTask background thread. AsyncTask runs
     * onProgressUpdate and onPostExecute on the main thread, so the callback can touch the UI.
     */
    public static void downloadFileAsync(String url, File localFile, DownloadCallback downloadCallback) {
        new AsyncTask<Boolean, Integer, String>() {

            @Override
            protected String doInBackground(Boolean... params) {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(10000);
                    conn.connect();
                    // getContentLength gives -1 when the server sends no length, so callers must
                    // not treat total as a reliable divisor.
                    int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    if(localFile.exists()) {
                        localFile.delete();
                    }
                    FileOutputStream out = new FileOutputStream(localFile);
                    int len = 0;
                    int progress = 0;
                    byte[] buff = new byte[1024];
                    while ((len = in.read(buff)) > 0) {
                        out.write(buff, 0, len);
                        progress = progress + len;
                        // Progress is cumulative bytes, published once per chunk of up to 1024
                        // bytes. For a 3000-byte body, the updates are 1024, 2048 and 3000.
                        publishProgress(progress, total);
                    }
                    out.close();
                    in.close();
                    conn.disconnect();

                } catch (Exception e) {
                    e.printStackTrace();
                    return e.getMessage();
                }

                return "";
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                int progress = values[0];
                int total = values[1];
                downloadCallback.onProgress(progress, total);
            }

            @Override
            protected void onPostExecute(String msg) {
                // Success requires both an empty message from doInBackground and the file being
                // present. Otherwise the message is wrapped in a new Exception for onError.
                if(localFile.exists() && TextUtils.isEmpty(msg)) {
                    downloadCallback.onSuccess(localFile);
                } else {
                    downloadCallback.onError(new Exception(msg));
                }
            }

        }.execute();

    }

    /**
     * A RuleException from opening the archive or listing its entries reaches the caller. Failures
     * on single entries are only printed and do not stop the loop.
     */
    public static void extractTextFiles(File zipFile, final String outputDir) throws RuleException {
        ArchiveWriter zipUtil = new ArchiveWriter(zipFile);
        List<ArchiveEntry> list = zipUtil.entries();
        list.forEach((ArchiveEntry entry) -> extractEntry(zipFile, outputDir, entry));
    }

    private static void extractEntry(File zipFile, String outputDir, ArchiveEntry entry) {
        String entryName = entry.getName();
        // Only non-directory entries whose names end in .txt or .xml are extracted.
        if ((StringUtils.endsWith(entryName, ".txt") || StringUtils.endsWith(entryName, ".xml"))) {
            if (!entry.isDirectory()) {
                try {
                    // A fresh ArchiveWriter is opened for each matching entry instead of reusing
                    // the one that listed the entries.
                    ArchiveWriter zipUtil = new ArchiveWriter(zipFile);
                    File outputFile = new File(entryName);
                    // Only the last path segment is passed as the output name, so "a/b/rules.txt"
                    // becomes outputDir/rules.txt. Entries with the same file name in different
                    // folders therefore target the same output file.
                    zipUtil.extractTo(entryName, outputDir, outputFile.getName());
                } catch (RuleException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the rule file yields no list. Otherwise it returns one PackageRules per
     * package that has at least one kept task. Only tasks with steps are kept; loadAllRules is
     * identical apart from that filter.
     */
    public static List<PackageRules> loadEnabledRules(Context context, Set<String> launchable_pkgs, String filepath) {
        Type type = new TypeToken<ArrayList<TaskInfo>>() {
        }.getType();
        List<TaskInfo> tasks = RuleStore.readJsonFileType(new File(filepath), type);
        if (tasks != null) {
            Map<String, Set<String>> temp = new HashMap<>();
            // Keys join the package and version with no separator, for example "com.x" + "2.0"
            // gives "com.x2.0". The same string is rebuilt when looking up the chosen version.
            Map<String, List<TaskInfo>> tasks_pkg = new HashMap<>();
            for (TaskInfo task : tasks) {
                if (launchable_pkgs.contains(task.pkg) && task.hasSteps()) {
                    temp.putIfAbsent(task.pkg, new HashSet<>());
                    tasks_pkg.putIfAbsent(task.pkg + task.getVersion(), new ArrayList<>());
                    temp.get(task.pkg).add(task.getVersion());
                    tasks_pkg.get(task.pkg + task.getVersion()).add(task);
                }
            }
            List<PackageRules> list = new ArrayList<>();
            // 查找所有规则中的版本名
            for (Map.Entry<String, Set<String>> entry : temp.entrySet()) {
                String pkg = entry.getKey();
                String version = AppPackageUtils.getVersionName(context, pkg);
                // If the installed version is one of the rule versions, it is used directly. A
                // null version name never matches, so it always takes the fallback below.
                if (!entry.getValue().contains(version)) { //规则里面没有该版本，则取不高于当前版本的最大版本号，没有则取最大的版本号
                    List<String> versions = new ArrayList<>(entry.getValue());
                    Collections.sort(versions, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            // Swapping the arguments reverses compareVersion's order, so the list
                            // runs from the version it ranks highest down.
                            return StringUtils.compareVersion(o2, o1);
                        }
                    });
                    if (versions.size() > 0) {
                        String ver = versions.get(0);
                        // With rule versions 1.0, 2.0 and 3.0 and 2.5 installed, 3.0 is skipped
                        // and 2.0 is chosen. With 0.5 installed nothing matches, so ver stays at
                        // the first and highest entry, 3.0.
                        for (String s : versions) {
                            if (StringUtils.compareVersion(s, version) <= 0) {
                                ver = s;
                                break;
                            }
                        }
                        version = ver;
                    }
                }
                PackageRules rules = new PackageRules();
                rules.p = pkg;
                // The chosen version always comes from this package's own version set, so its key
                // was filled in the grouping loop above.
                rules.rules = tasks_pkg.get(pkg + version);
                list.add(rules);
            }
            return list;
        }

        return null;
    }

    /**
     * Same grouping and version choice as loadEnabledRules, but tasks are kept whether or not they
     * have steps.
     */
    public static List<PackageRules> loadAllRules(Context context, Set<String> launchable_pkgs, String filepath) {
        Type type = new TypeToken<ArrayList<TaskInfo>>() {
        }.getType();
        List<TaskInfo> tasks = RuleStore.readJsonFileType(new File(filepath), type);
        if (tasks != null) {
            Map<String, Set<String>> temp = new HashMap<>();
            Map<String, List<TaskInfo>> tasks_pkg = new HashMap<>();
            for (TaskInfo task : tasks) {
                if (launchable_pkgs.contains(task.pkg)) {
                    temp.putIfAbsent(task.pkg, new HashSet<>());
                    tasks_pkg.putIfAbsent(task.pkg + task.getVersion(), new ArrayList<>());
                    temp.get(task.pkg).add(task.getVersion());
                    tasks_pkg.get(task.pkg + task.getVersion()).add(task);
                }
            }
            List<PackageRules> list = new ArrayList<>();
            // 查找所有规则中的版本名
            for (Map.Entry<String, Set<String>> entry : temp.entrySet()) {
                String pkg = entry.getKey();
                String version = AppPackageUtils.getVersionName(context, pkg);
                if (!entry.getValue().contains(version)) { //规则里面没有该版本，则取不高于当前版本的最大版本号，没有则取最大的版本号
                    List<String> versions = new ArrayList<>(entry.getValue());
                    Collections.sort(versions, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return StringUtils.compareVersion(o2, o1);
                        }
                    });
                    if (versions.size() > 0) {
                        String ver = versions.get(0);
                        for (String s : versions) {
                            if (StringUtils.compareVersion(s, version) <= 0) {
                                ver = s;
                                break;
                            }
                        }
                        version = ver;
                    }
                }
                PackageRules rules = new PackageRules();
                rules.p = pkg;
                rules.rules = tasks_pkg.get(pkg + version);
                list.add(rules);
            }
            return list;
        }

        return null;

    }

    /**
     * Keeps non-empty lines that do not begin with the comment prefix and whose first
     * comma-separated field is in pkgSet. On an IOException it returns whatever lines it matched
     * before the error.
     */
    public static List<String> readMatchingLines(Set<String> pkgSet, String filepath, String comment) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new FileReader(filepath))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.length() > 0) {
                    if (!line.startsWith(comment)) {
                        String first_field = firstField(line);
                        if (pkgSet.contains(first_field)) {
                            lines.add(line);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lines;
    }

    /**
     * 读取JSON文件
     */
    public static <T> T readJsonFile(String filepath, Class<T> clazz) {
        // Returns null when the file does not exist, without calling RuleStore.
        File targetFile = new File(filepath);
        T list = null;
        if (targetFile.exists()) {
            list = RuleStore.readJsonFile(targetFile, clazz);
        }

        return list;
    }

    public static String firstField(String line) {
        // Takes element 0 of StringUtils.split on ",", so "com.x,foo" is matched as "com.x".
        return StringUtils.split(line, ",")[0];
    }

    /**
     * Returns null for any response other than HTTP 200 and for any exception, since everything is
     * caught here. The connection is disconnected in every case.
     */
    public static UpdateInfo fetchJsonResponse(String urlPath) throws IOException {
        HttpURLConnection conn = null;
        UpdateInfo info = null;
        try {
            conn = openConnection2(urlPath, "GET");

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //拿到返回的具体信息
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line breaks, so the lines are joined without separators
                    // before being parsed as UpdateInfo.
                    sb.append(line);
                }
                info = HookFormatter.fromJson(sb.toString(), UpdateInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return info;
    }

    /**
     * Only sets up the connection; the request is sent when the caller first reads, for example
     * through getResponseCode.
     */
    public static HttpURLConnection openConnection2(String urlPath, String method) throws IOException {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(5000);//设置读取服务器返回信息的时间
        conn.setConnectTimeout(10000);//设置连接服务器超时时间
        conn.setDoInput(true);//设置从服务器获取数据
        conn.setRequestMethod(method);//设置请求方法
        /*设置消息头*/
        conn.setRequestProperty("Content-Type", "application/octet-stream");//设置发送的信息格式为二进制
        conn.setRequestProperty("Connection", "Keep-Alive");//设置保持连接
        conn.setRequestProperty("Charset", "UTF-8");//设置编码格式为utf-8
        return conn;
    }


    /**
     * 递归删除当前目标下的子目录与子文件，m目录本身没有删除
     */
    public static void deleteRecursively(File file) {
        // A null argument or a plain file is ignored.
        if (file != null && file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File f : children) {
                    if (f.isDirectory()) {
                        // A subdirectory is emptied first because File.delete fails on a non-empty
                        // directory.
                        deleteRecursively(f);
                    }
                    f.delete();
                }
            }
        }
    }

    /**
     * 写到文本文件
     */
    public static void writeText(File path, String body) {
        try {
            // FileOutputStream replaces any existing content, and the text is encoded as UTF-8.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8));
            bufferedWriter.write(body);
            bufferedWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写到JSON文件
     */
    public static void writeJsonList(File file, List<? extends BaseModel> items) {
        // Builds a JSON array by hand: every item but the last is followed by a comma. An empty
        // list writes "[", the line separator and "]".
        StringBuilder stringBuilder = new StringBuilder(1024);
        stringBuilder.append("[").append(AppLists.lineSeparator);
        int length = items.size();
        int count = 0;
        for (BaseModel item : items) {
            // A new pretty-printing Gson instance is built for every item.
            String gsonStr = new GsonBuilder().setPrettyPrinting().create().toJson(item);
            // The pre-increment lets count reach length on the final item, so no trailing comma is
            // written.
            if (++count == length) {
                stringBuilder.append(gsonStr).append(AppLists.lineSeparator);
            } else {
                stringBuilder.append(gsonStr).append(",").append(AppLists.lineSeparator);
            }
        }
        stringBuilder.append("]");

        writeText(file, stringBuilder.toString());
    }

    /**
     * Same array layout as writeJsonList, but each item is serialised with HookFormatter.toJson.
     */
    public static void writeJsonItems(File file, List<? extends BaseModel> items) {
        StringBuilder stringBuilder = new StringBuilder(1024);
        stringBuilder.append("[").append(AppLists.lineSeparator);
        int length = items.size();

        int count = 0;
        for (BaseModel item : items) {
            String json = HookFormatter.toJson(item);

            if (++count == length) {
                stringBuilder.append(json).append(AppLists.lineSeparator);
            } else {
                stringBuilder.append(json).append(",").append(AppLists.lineSeparator);
            }
        }
        stringBuilder.append("]");

        writeText(file, stringBuilder.toString());
    }

    public MyDownloadUtils() {
    }
}
