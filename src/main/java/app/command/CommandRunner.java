package app.command;

import app.shell.ShellHelper;
import app.shell.ShellResult;

/**
 * Runs commands in one root shell, each only after the one before it succeeded.
 */
public class CommandRunner {
    private final String[] commands;

    private CommandRunner(String[] commands) {
        this.commands = commands;
    }

    public static CommandRunner of(String... commands) {
        return new CommandRunner(commands);
    }

    public CommandResult execute() {
        return new CommandResult(ShellHelper.Shell.run(String.join(" && ", commands)));
    }

    public static class CommandResult {
        private final ShellResult result;

        CommandResult(ShellResult result) {
            this.result = result;
        }

        public boolean isSuccess() {
            return result.isSuccess();
        }

        public String getError() {
            return result.getError();
        }
    }
}
