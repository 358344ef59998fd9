/*
 * Streams the device log in the background while the activity is in the foreground. onResume
 * starts a thread that runs logcat in threadtime format and turns each line into a LogItem
 * appended to logItems. onPause clears the shared running flag. The reader loop checks that flag
 * only between lines, so it exits after its current readLine returns.
 */
package com.android.logcat;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LogcatActivity extends AppCompatActivity {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd hh:mm:ss.SSS", Locale.getDefault());
    private volatile boolean running = false;
    private volatile Thread readerThread;
    private volatile Process logcatProcess;
    private List<LogItem> logItems = new ArrayList<>();
    private List<LogItem> logBuffer = new ArrayList<>();
    private String filter = "Verbose";
    private ArrayAdapter<LogItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the "Verbose" default with the intent extra, so filter is null when the
        // launching intent carries no "filter" extra.
        filter = getIntent().getStringExtra("filter");
        ListView listView = new ListView(this);
        listView.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, logItems));
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startReading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopReading();
    }

    private void startReading() {
        readerThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The flag is raised inside the worker thread, so it becomes true only once the
                // thread actually runs, not when startReading returns.
                running = true;
                Process process = null;
                BufferedReader br = null;
                try {
                    process = new ProcessBuilder("logcat", "-v", "threadtime").start();
                    logcatProcess = process;
                    br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    // Parse each line into a LogItem, skipping ignored lines
                    while (running && readerThread == this) {
                        String line = br.readLine();
                        // A null line means logcat's output stream has ended, so the loop ends
                        // even while running is still true.
                        if (line == null) break;
                        if (LogItem.IGNORED_LINES.contains(line)) continue;
                        try {
                            LogItem logItem = new LogItem(line);
                            runOnUiThread(() -> adapter.add(logItem));
                        } catch (ParseException | NumberFormatException | IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached when the stream ends or the flag was cleared; either way the flag is
                    // left false unless a newer reader has taken over.
                    if (readerThread == this) stopReading();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (readerThread == this) stopReading();
                } finally {
                    if (process != null) process.destroy();
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        readerThread.start();
    }

    /**
     * Clears the flag and the current reader, and destroys the current logcat process so the
     * blocking readLine returns; the reader thread then closes its stream.
     */
    private void stopReading() {
        running = false;
        readerThread = null;
        Process p = logcatProcess;
        if (p != null) p.destroy();

    }


}
