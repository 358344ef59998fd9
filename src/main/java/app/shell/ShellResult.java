package app.shell;

import java.util.List;

public class ShellResult {
    private final List<String> output;
    private final List<String> error;
    private final int exitCode;

    public ShellResult(List<String> output, List<String> error, int exitCode) {
        this.output = output;
        this.error = error;
        this.exitCode = exitCode;
    }

    public boolean isSuccess() {
        return exitCode == 0;
    }

    public String getOutput() {
        return String.join("\n", output);
    }

    public String getError() {
        return String.join("\n", error);
    }

    public String getErrorMessage() {
        return getError();
    }
}
