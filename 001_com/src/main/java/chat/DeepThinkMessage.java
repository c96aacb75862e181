/*
 * Status text for a deep-thinking step: a stopped session takes precedence, then a finished
 * session or inProgress being false reads as done, otherwise it reads as ongoing.
 */
package chat;

public class DeepThinkMessage extends ChatMessage {
    public String label;
    // 是否处于进行中
    public boolean inProgress = true;

    public String getStatusText() {
        if (isSessionThinking()) {
            return "叮当深度思考 已停止";
        }
        if (isSessionGenerating() || !inProgress) {
            return "叮当深度思考 已完成";
        }
        return "叮当深度思考 进行中";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
