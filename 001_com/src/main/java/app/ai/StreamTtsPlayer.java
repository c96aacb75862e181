/*
 * Turns a growing AI text into a series of TTS utterances. play and finish merge incoming text
 * into fullText, extractSentences moves playedIndex past the last stable delimiter, and
 * splitAndEnqueue pushes the pieces onto sentenceQueue. playNextSentence then speaks one queued
 * sentence at a time through VoiceInteractionManager. Each sentence's completion extracts again
 * and starts the next, so speech continues while text keeps arriving. The outer listener gets
 * onPlayCompleted only once finish has been called and the queue drains. play, finish and stop are
 * synchronized, and the TTS callbacks lock the same instance.
 */
package app.ai;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;

import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import navi.voice.VoiceInteractionManager;

/**
 * 流式 TTS 播放器
 * <p>
 * 职责：
 * - 累积增量文本，按中文标点切句后通过系统 TTS 逐句播放
 * - 对外暴露标准的 ITtsPlayListener 回调，使用方无需感知流式细节
 * <p>
 * 使用方式：
 * 1. 构造并 setListener(myListener)
 * 2. 每次收到 AI 文本块：streamPlayer.play(fullText, interrupt)
 * 3. 所有数据接收完毕：streamPlayer.finish()
 * 4. 用户中断：streamPlayer.stop()
 * <p>
 * 实现原理：
 * - 累积全文，按标点切句，每句调用一次 playTts()
 * - 在上一句的 onPlayCompleted 回调中触发下一句，实现无缝续播
 */
public final class StreamTtsPlayer {

    private static final String TAG = "StreamTtsPlayer";

    /**
     * 外部最终使用方设置的播放监听器，语义与 ITtsPlayListener 一致
     */
    public ITtsPlayListener listener;

    /**
     * 当前累积的完整文本（累加模式：追加或扩充；覆盖模式：替换）
     */
    public String fullText;

    /**
     * 当前已播放到的文本偏移位置
     */
    public int playedIndex = 0;

    /**
     * 当前是否正在播放某句
     */
    public boolean isPlaying = false;

    /**
     * AI 文本是否已完全接收
     */
    public boolean isFinished = false;

    /**
     * 待播放的句子队列，逐句消费
     */
    public final Queue<String> sentenceQueue = new LinkedList<>();

    /**
     * 当前会话中是否已经真正开始播放过语音
     */
    public boolean playStarted = false;

    /**
     * 当前播放会话 ID，每次重置会话时自增
     * 用于隔离旧会话 listener 回调
     */
    public long sessionId = 0;

    /**
     * 句子分隔符正则：包含中英文标点和换行符 \n
     * <p>
     * 英文标点的前后断言说明：
     * - 标点前或后不是数字时切分
     * - 两侧均为数字时不切，如 "2000.5"、"1,000"、"12:30"
     */
    public static final Pattern DELIMITER_PATTERN = Pattern.compile(
            "[。？！，；：?!;\\n]"
                    + "|(?<!\\d)[.,:]"
                    + "|[.,:](?=\\D)"
    );

    public StreamTtsPlayer() {
    }

    /**
     * 设置播放监听器，语义与 ITtsPlayListener 一致
     * 可在任意时机调用，即使在 play 之后调用也能响应后续播放回调
     */
    public void setListener(ITtsPlayListener listener) {
        this.listener = listener;
    }

    /**
     * 播放文本，支持两种模式
     * <p>
     * 累加模式（默认）：新文本扩充或追加到当前全文，继续切句播放
     * 覆盖模式（interrupt = true）：清除待播放队列，中断当前播放并立即播放新文本
     *
     * @param text      完整的 AI 返回文本
     * @param interrupt true 表示覆盖模式（中断当前播放并立即播放），false 表示累加模式（追加到待播放队列）
     */
    public synchronized void play(String text, boolean interrupt) {
        // Trimming first means whitespace-only input counts as empty and is dropped without
        // touching any state; all later prefix checks compare the trimmed text.
        if (text != null) {
            text = text.trim();
        }
        if (TextUtils.isEmpty(text)) {
            TLog.d(TAG, "play: empty text, ignored");
            return;
        }
        TLog.d(TAG, "play: text=" + text + ", textLen=" + text.length()
                + ", fullTextLen=" + (fullText != null ? fullText.length() : 0)
                + ", isPlaying=" + isPlaying + ", isFinished=" + isFinished
                + ", interrupt=" + interrupt + ", playedIndex=" + playedIndex
                + ", queueSize=" + sentenceQueue.size() + ", sessionId=" + sessionId);

        // 新文本以当前全文开头：视为同一文本的扩充，避免重复调用 play() 时重复播放
        if (fullText != null && text.startsWith(fullText)) {
            // This branch runs whatever interrupt is. A resend equal to fullText returns with no
            // effect. An extension, e.g. fullText "Hi." and text "Hi. Go", only replaces fullText
            // while playedIndex stays, so text already queued is not queued again.
            if (fullText.length() == text.length()) {
                // 入参等价
                return;
            }
            // 包含，替换为扩充的新内容
            fullText = text;
        } else if (interrupt) {
            // 覆盖模式：清空待播放队列和全文，中断当前播放
            resetSession();
            // resetSession has advanced sessionId and stopped any current utterance, so the new
            // text starts from playedIndex 0 and callbacks from the old sentence are ignored.
            fullText = text;
        } else {
            // 累加模式：增量追加
            if (fullText == null) {
                // 首次累加模式，直接赋值
                fullText = text;
            } else {
                // The clamp keeps the substring in range. Example: with fullText "Hi. Go" and
                // "Hi." consumed (playedIndex 3), the text "Hi. Stop." starts with "Hi." and
                // replaces fullText, leaving " Stop." to play. The text "Next." does not, so it is
                // appended with no separator, giving "Hi. GoNext.".
                int safeIndex = Math.min(playedIndex, fullText.length());

                // 取出以播放的部分
                String playedText = fullText.substring(0, safeIndex);
                // playedIndex = 0 表示尚未播放任何内容，直接替换 fullText
                if (playedIndex == 0 || (!TextUtils.isEmpty(playedText) && text.startsWith(playedText))) {
                    // 当前的文本，已经包含播放过的所有文本，直接替换 fullText
                    fullText = text;
                } else {
                    // 累加
                    fullText = fullText + text;
                }
            }
            // A new chunk reopens the stream, so finish must be called again before
            // onPlayCompleted reaches the listener.
            isFinished = false;
        }

        // 尝试提取并播放句子
        extractSentences();
        // If a sentence is being spoken, its completion callback picks up the newly queued
        // sentences instead.
        if (!isPlaying) {
            playNextSentence();
        }

    }

    /**
     * 流式文本全部接收完毕，标记 finish 并播放剩余文本
     */
    public synchronized void finish() {
        TLog.d(TAG, "finish: fullTextLen=" + (fullText != null ? fullText.length() : 0)
                + ", playedIndex=" + playedIndex + ", isPlaying=" + isPlaying + ", queueSize=" + sentenceQueue.size());
        // A repeated finish does nothing. play in append or interrupt mode clears isFinished, so a
        // later finish is honored again.
        if (isFinished) {
            return;
        }
        // Setting this before extractSentences makes findSafeCut return the full length, so
        // emphasis markers no longer hold text back.
        isFinished = true;

        // 再尝试切一次句
        extractSentences();

        // 剩余未播放的文本直接入队（finish 后所有文本已稳定，无需再做 findSafeCut 判断）
        if (fullText != null && playedIndex < fullText.length()) {
            // Text after the last delimiter, e.g. "Go" in "Hi. Go" with playedIndex 3, is queued
            // as one final sentence. Moving playedIndex to the end keeps it from being queued
            // twice.
            String remaining = fullText.substring(playedIndex).trim();

            if (!TextUtils.isEmpty(remaining) && !isBlankOrPunctuation(remaining)) {
                sentenceQueue.offer(remaining);
                TLog.d(TAG, "finish: enqueue remaining text: " + remaining);
            }
            playedIndex = fullText.length();
        }

        // 如果没有正在播放，立即启动
        if (!isPlaying) {
            // With an empty queue this reports onPlayCompleted to the listener right away.
            playNextSentence();
        }
    }

    /**
     * 判断字符串是否为空白、纯标点或空白与标点的组合。
     * 此类文本通常无实际朗读价值，TTS 无法合成有效语音。
     */
    public boolean isBlankOrPunctuation(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }

        // Returns false at the first character that is neither a delimiter mark nor whitespace.
        // "。，" and " \n" give true; "OK." gives false.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isSentenceEndChar(c)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断字符是否为分隔标点或空白
     */
    public boolean isSentenceEndChar(char c) {
        return c == '。' || c == '？' || c == '！' || c == '，' || c == '；' || c == '：'
                || c == '.' || c == '?' || c == '!' || c == ',' || c == ';' || c == ':' || c == '\n'
                || Character.isWhitespace(c);
    }

    /**
     * 停止播放，清空全部状态
     */
    public synchronized void stop() {
        // Clears all state without calling the listener. sessionId is advanced first, so callbacks
        // from the stopped sentence count as stale.
        TLog.d(TAG, "stop");
        sessionId++;
        // stopTts is called here unconditionally, whereas resetSession calls it only while
        // isPlaying is set.
        VoiceInteractionManager.getInstance().stopTts();
        fullText = null;
        playedIndex = 0;
        isPlaying = false;
        isFinished = false;
        playStarted = false;
        sentenceQueue.clear();
    }

    // ==================== 内部方法 ====================

    /**
     * 从当前累积文本中提取已稳定的可播放句子
     * <p>
     * 核心思路：
     * 1. 先跳过 playedIndex 之后的文本，只处理未播放部分
     * 2. 用 findSafeCut 检测未播放文本最后一个换行之后是否出现强调标记（* / _）
     * 3. 如果存在，只处理 [0, safeEnd) 部分，避免误切强调标记内部的标点
     * 4. 在安全范围内，用 DELIMITER_PATTERN 提取已稳定的句子入队
     */
    public void extractSentences() {
        // Nothing to do once playedIndex has reached the end, as it has after finish.
        if (fullText == null || playedIndex >= fullText.length()) {
            return;
        }

        String unplayedText = fullText.substring(playedIndex);

        // 在未播放部分中，检查是否存在强调标记（* 或 _），找到安全切割位置
        int safeEnd = findSafeCut(unplayedText, isFinished);
        // findSafeCut gives 0 only when the unplayed text has no newline and begins with '*' or
        // '_'. Nothing is queued until more text or finish arrives.
        if (safeEnd <= 0) {
            TLog.d(TAG, "extractSentences: unplayed text starts with unclosed emphasis marker, waiting...");
            return;
        }

        // 只在安全范围内查找句号，避免切割到 * 内部
        String safeText = safeEnd < unplayedText.length()
                ? unplayedText.substring(0, safeEnd)
                : unplayedText;

        // 在安全范围内查找最后一个完整句子
        Matcher matcher = DELIMITER_PATTERN.matcher(safeText);
        int lastEnd = -1;
        // Only the end of the last delimiter match matters. Everything up to it is stable, and the
        // rest waits. "Hi. Go" gives lastEnd 3. A trailing "12." is no match yet, because '.'
        // after a digit needs a following non-digit, so "12.5" is never split mid-stream.
        while (matcher.find()) {
            lastEnd = matcher.end();
        }

        if (lastEnd <= 0) {
            // 安全范围内没有句号，等待更多内容
            TLog.d(TAG, "extractSentences: no delimiter found in stable text, waiting...");
            return;
        }

        // 提取从当前位置到 lastEnd 的稳定文本
        String stableText = safeText.substring(0, lastEnd);
        // playedIndex counts characters handed to the queue, not characters spoken. It advances
        // here, before any of them reach TTS.
        playedIndex += lastEnd;

        splitAndEnqueue(stableText);
    }

    /**
     * 对一段已稳定的文本做句子切分并入队
     * <p>
     * 按分隔符切分，每遇到一个分隔符就把当前句子入队；
     * 最后如果还有剩余内容（不足一个句子），也一并入队
     *
     * @param stableText 已确认句号完整的文本片段
     */
    public void splitAndEnqueue(String stableText) {
        if (TextUtils.isEmpty(stableText)) {
            return;
        }

        Matcher matcher = DELIMITER_PATTERN.matcher(stableText);
        // 用 StringBuilder 暂存当前句子
        StringBuilder current = new StringBuilder();
        // Example: "Hi, you. ok" matches ',' and '.', queuing "Hi," and "you.", and then the
        // leftover "ok" after the loop.
        int lastEnd = 0;
        while (matcher.find()) {
            // 把从 lastEnd 到分隔符结束的内容追加到当前句子缓冲区
            current.append(stableText, lastEnd, matcher.end());
            lastEnd = matcher.end();
            // 到分隔符了，把当前累加的完整句子入队
            String sentence = current.toString().trim();
            // Pieces made only of punctuation or whitespace, such as a lone "，", never reach the
            // queue, though their characters still count as consumed.
            if (!TextUtils.isEmpty(sentence) && !isBlankOrPunctuation(sentence)) {
                sentenceQueue.offer(sentence);
                TLog.d(TAG, "splitAndEnqueue: enqueue sentence: " + sentence);
            }
            current.setLength(0);
        }

        // 处理剩余内容（最后一个分隔符之后；如果整个 chunk 无分隔符，则全部作为剩余内容）
        if (lastEnd < stableText.length()) {
            current.append(stableText, lastEnd, stableText.length());
            String remaining = current.toString().trim();
            if (!TextUtils.isEmpty(remaining) && !isBlankOrPunctuation(remaining)) {
                sentenceQueue.offer(remaining);
                TLog.d(TAG, "splitAndEnqueue: enqueue remaining: " + remaining);
            }
        }
    }

    /**
     * 播放队列中的下一句
     * 核心循环：播完一句 → 尝试提取新句子 → 播放新句子，直到队列耗尽且文本已接收完毕
     */
    public void playNextSentence() {
        TLog.d(TAG, "playNextSentence: queueSize=" + sentenceQueue.size()
                + ", isFinished=" + isFinished + ", isPlaying=" + isPlaying
                + ", playedIndex=" + playedIndex + ", fullTextLen=" + (fullText != null ? fullText.length() : 0));

        // 队列为空：若文本已接收完毕，则通知播放完成
        if (sentenceQueue.isEmpty()) {
            // An empty queue before finish is only a pause. Nothing is notified, and since
            // isPlaying is false, the next play or finish restarts playback.
            if (isFinished) {
                TLog.d(TAG, "playNextSentence: all sentences played, notify completed");
                // 所有句子都播完了，通知外部
                fullText = null;
                // Clearing fullText and playedIndex lets the next play start a fresh text.
                // isFinished stays true until that play clears it.
                playedIndex = 0;
                playStarted = false;
                if (listener != null) {
                    listener.onPlayCompleted();
                }
            }
            return;
        }

        String sentence = sentenceQueue.poll();
        // Empty entries are skipped by recursing to the next one. The offer paths only queue
        // non-empty trimmed text.
        if (TextUtils.isEmpty(sentence)) {
            playNextSentence();
            return;
        }

        TLog.d(TAG, "playNextSentence: playing: " + sentence + ", sessionId=" + sessionId);
        // Set before playTts, so a play call arriving during synthesis only queues text instead of
        // starting a second utterance.
        isPlaying = true;

        // Each callback compares this captured id with the live sessionId. stop and resetSession
        // increment it, so a callback from an older sentence cannot change the new session.
        final long playSessionId = sessionId;
        VoiceInteractionManager.getInstance().playTts(sentence, new ITtsPlayListener() {
            @Override
            public void onPlayBegin() {
                TLog.d(TAG, "onPlayBegin: " + sentence + ", sessionId=" + playSessionId);
                // Locking on the player serializes the callback with play, finish and stop, which
                // share the same fields.
                synchronized (StreamTtsPlayer.this) {
                    if (playSessionId != sessionId) {
                        TLog.d(TAG, "onPlayBegin: stale session, ignore. current=" + sessionId + ", callback=" + playSessionId);
                        return;
                    }
                    // playStarted makes the outer onPlayBegin fire only for the first spoken
                    // sentence of a session, not for every sentence.
                    if (!playStarted && listener != null) {
                        playStarted = true;
                        listener.onPlayBegin();
                    }
                }
            }

            @Override
            public void onPlayCompleted() {
                TLog.d(TAG, "onPlayCompleted: " + sentence + ", sessionId=" + playSessionId);
                synchronized (StreamTtsPlayer.this) {
                    if (playSessionId != sessionId) {
                        TLog.d(TAG, "onPlayCompleted: stale session, ignore. current=" + sessionId + ", callback=" + playSessionId);
                        return;
                    }
                    isPlaying = false;
                    // 核心：播完后先尝试从 fullText 提取新句子，再播下一句
                    // 这样即使 AI 文本在播放期间持续进来，也能无缝续播
                    extractSentences();
                    playNextSentence();
                }
            }

            @Override
            public void onPlayCancelled() {
                TLog.d(TAG, "onPlayCancelled: " + sentence + ", sessionId=" + playSessionId);
                synchronized (StreamTtsPlayer.this) {
                    if (playSessionId != sessionId) {
                        TLog.d(TAG, "onPlayCancelled: stale session, ignore. current=" + sessionId + ", callback=" + playSessionId);
                        return;
                    }
                    // A cancel ends the whole session. resetSession drops queued and unreceived
                    // text and advances sessionId. Clearing isPlaying first means resetSession
                    // does not call stopTts again.
                    isPlaying = false;
                    resetSession();
                    if (listener != null) {
                        listener.onPlayCancelled();
                    }
                }
            }
        });
    }

    /**
     * 重置当前播放会话
     * <p>
     * 调用场景：
     * 1. play(interrupt=true) 覆盖模式需要清空旧会话
     * 2. onPlayCancelled() 需要清理播放态与队列
     */
    public void resetSession() {
        // Advancing sessionId first makes callbacks from the utterance being stopped count as
        // stale.
        sessionId++;
        fullText = null;
        playedIndex = 0;
        isFinished = false;
        playStarted = false;
        sentenceQueue.clear();
        if (isPlaying) {
            VoiceInteractionManager.getInstance().stopTts();
            isPlaying = false;
        }
    }

    /**
     * 找到安全切割位置：从最后一个换行符之后开始扫描，
     * 遇到第一个强调标记（* 或 _）时返回其相对索引（0 表示当前无法切割）；
     * 未遇到强调标记或文本已结束时返回文本长度。
     *
     * @param unplayedText 从当前 playedIndex 开始的未播放文本
     * @param finished     整体文本是否已结束
     * @return 相对于 unplayedText 的安全切割位置，0 表示当前无法切割
     */
    public int findSafeCut(String unplayedText, boolean finished) {
        // Empty input gives 0, which extractSentences treats as nothing to cut.
        if (TextUtils.isEmpty(unplayedText)) {
            return 0;
        }

        // finish 后直接返回全长
        if (finished) {
            return unplayedText.length();
        }

        int len = unplayedText.length();
        // pos is pre-incremented, so scanning starts just after the last newline, or at 0 when
        // there is none. Example: "A\nsay *hi*." returns 6, the first '*', so only "A\nsay " is
        // searched for delimiters and "A" is queued.
        int pos = unplayedText.lastIndexOf('\n');
        while (++pos < len) {
            char ch = unplayedText.charAt(pos);
            if (ch == '*' || ch == '_') {
                return pos;
            }
        }
        // No marker follows the last newline, so the whole unplayed text can be cut.
        return len;
    }
}
