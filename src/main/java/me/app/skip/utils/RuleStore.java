package me.app.skip.utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import clip.HookFormatter;

/** Reads rule files written as JSON; null when the file is missing or does not parse. */
public class RuleStore {

    public static <T> T readJsonFileType(File file, Type type) {
        try {
            return HookFormatter.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            return null;
        }
    }

    public static <T> T readJsonFile(File file, Class<T> type) {
        return readJsonFileType(file, type);
    }
}
