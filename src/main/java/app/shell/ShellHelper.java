package app.shell;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Runs commands in a root shell: the su binary named by the system property "sunflower.su" (default "su")
 * reads them from stdin. "sunflower.sysroot", when set, is handed to it as SYSROOT (the stand-in su keeps the
 * device paths there).
 */
public class ShellHelper {

    public static class Shell {

        public static ShellResult run(String... commands) {
            try {
                ProcessBuilder builder = new ProcessBuilder(System.getProperty("sunflower.su", "su"));
                String sysroot = System.getProperty("sunflower.sysroot");
                if (sysroot != null) {
                    builder.environment().put("SYSROOT", sysroot);
                }
                Process process = builder.start();
                CompletableFuture<List<String>> error = CompletableFuture.supplyAsync(() -> readLines(process.getErrorStream()));
                try (Writer writer = new OutputStreamWriter(process.getOutputStream())) {
                    for (String command : commands) {
                        writer.write(command + "\n");
                    }
                    writer.write("exit\n");
                }
                List<String> output = readLines(process.getInputStream());
                return new ShellResult(output, error.get(), process.waitFor());
            } catch (Exception e) {
                return new ShellResult(new ArrayList<>(), Collections.singletonList(String.valueOf(e.getMessage())), -1);
            }
        }

        public static ShellResult execute(String command) {
            return run(command);
        }

        public static boolean checkRoot() {
            return run("id").isSuccess();
        }

        private static List<String> readLines(InputStream in) {
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            } catch (Exception ignored) {
            }
            return lines;
        }
    }
}
