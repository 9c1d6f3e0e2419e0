package com.lordaren.statistic.internal.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs a command on a worker thread so the caller can stop waiting after a timeout.
 */
public class CommandExecutor extends Thread {

    public static class StreamReader extends Thread {

        private InputStream stream = null;

        private String output;

        public StreamReader(InputStream stream) {
            this.setStream(stream);
        }

        /**
         * Lines are joined with no separator, so multi-line output arrives as one string. Output
         * stays null on failure.
         */
        public void run() {
            StringBuilder output = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(this
                        .stream));
                String line = reader.readLine();
                while (line != null) {
                    output.append(line);
                    line = reader.readLine();
                }
                reader.close();
                this.setOutput(output.toString());
            } catch (Exception e) {
                this.setOutput(null);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        public void setStream(InputStream stream) {
            this.stream = stream;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }
    }

    public static class CommandThread extends Thread {

        private Integer exitCode = 0;
        private String output = null;
        private String command = null;
        private long timeout = 1000;

        @Override
        public void run() {
            try {
                Runtime rt = Runtime.getRuntime();
                Process proc = rt.exec(this.getCommand());
                // The reader starts only after the process exits and gets up to 1000 ms. An exec
                // IOException sets the exit code to Integer.MAX_VALUE and an interrupt sets
                // Integer.MIN_VALUE; in both cases output stays null.
                int exitCode = proc.waitFor();

                StreamReader reader = new StreamReader(proc.getInputStream());
                reader.start();
                try {
                    reader.join(1000);
                } catch (InterruptedException ignored) {
                }
                if (reader.isAlive()) {
                    reader.interrupt();
                }
                String output = reader.getOutput();

                this.setExitCode(exitCode);
                this.setOutput(output);
                proc.destroy();
            } catch (IOException ex) {
                this.setExitCode(Integer.MAX_VALUE);
            } catch (InterruptedException ex) {
                this.setExitCode(Integer.MIN_VALUE);
            }
        }

        public CommandThread(String command, long timeout) {
            this.setCommand(command);
            this.setTimeout(timeout);
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setExitCode(Integer exitCode) {
            this.exitCode = exitCode;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }
    }

    public static String execute(String cmd, long timeout) {
        return executeWithTimeout(cmd, timeout, 1000);
    }

    /**
     * The caller waits up to timeout ms; commandTimeout goes only to the CommandThread. Returns null if
     * output was not set in time. Interrupting a thread still in waitFor ends it with exit code
     * Integer.MIN_VALUE.
     */
    public static String executeWithTimeout(String command, long timeout, long commandTimeout) {
        CommandThread t = new CommandThread(command, commandTimeout);
        t.start();
        try {
            t.join(timeout);
        } catch (InterruptedException ignore) {
        }
        if (t.isAlive()) {
            t.interrupt();
        }
        return t.getOutput();
    }


}
