/*
 * Reads an LRC-style lyrics file line by line into timed lyric entries, then sorts them by their
 * natural order. Each line that starts with one or more [mm:ss.xx] tags yields one entry per tag,
 * and all of them share the text after the tags; other lines are skipped. I/O failures propagate
 * unchecked through sneakyThrow.
 */
package com.daltavia.pins_rtc.utils;

import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.LogUtil;
import com.daltavia.pins_rtc.bean.LrcEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MusicLrcParse {
    /**
     * Group 1 holds the run of leading time tags and group 3 holds the text after them; a tag that
     * does not have exactly two digits in each field makes the whole line fail to match.
     */
    private static final Pattern PATTERN_LINE = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d\\d\\])+)(.*)");
    private static final Pattern PATTERN_TIME = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d\\d)\\]");

    /**
     * 解析歌词file文件
     */
    public List<LrcEntry> parseLrc(File lrcFile) {
        List<LrcEntry> entryList = new ArrayList<>();
        try {

            BufferedReader br = new BufferedReader(new FileReader(lrcFile));
            try {
            String line;

            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                Matcher lineMatcher = PATTERN_LINE.matcher(line);
                if (!lineMatcher.matches()) {
                    //歌词文件的文本内容格式不对，不解析
                    continue;
                }
                //时间信息
                String times = lineMatcher.group(1);
                //歌词文本
                String text = lineMatcher.group(3);
                //逐个匹配时间信息
                Matcher timeMatcher = PATTERN_TIME.matcher(times);
                // Each tag in the run yields its own entry; a line with tags but no text, such as
                // a bare [00:12.50], yields none.
                while (timeMatcher.find()) {
                    // For [01:05.30] the three groups give 1, 5 and 30, and the time works out to
                    // 1*60000 + 5*1000 + 30*10 = 65300 ms.
                    long min = Long.parseLong(timeMatcher.group(1));
                    long sec = Long.parseLong(timeMatcher.group(2));
                    long mil = Long.parseLong(timeMatcher.group(3));
                    //这里[03:25.85]计算毫秒时用mil*10
                    long time = min * 60 * 1000 + sec * 1000 + mil * 10;
                    //歌词文件匹配正确，则创建一个Entry出来
                    if (!text.isEmpty()) {
                        if (ConfigValue.isOpenLog) {
                            LogUtil.d("MusicPlayerHelper_", "解析额歌词信息：" + text);
                        }
                        LrcEntry entry = new LrcEntry(time, text, false);
                        entryList.add(entry);
                    }
                }
            }

            } finally {
                // The reader is closed on every path, including an IOException while reading.
                br.close();
            }
            //排序
            Collections.sort(entryList);
        } catch (IOException e) {
            // The IOException, including one thrown when the file cannot be opened, is rethrown as
            // it is without wrapping, so callers receive a checked exception that the method does
            // not declare.
            throw sneakyThrow(e);
        }

        return entryList;
    }

    /**
     * 不声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
