package com.lorrotra.citizens.model.push;

/**
 * A custom push message: its type (100-106, which screen it opens) and the text to show.
 */
public class PusehMessageBean {

    private int type;
    private Alert alert;

    public int getType() {
        return type;
    }

    public Alert getAlert() {
        return alert;
    }

    public static class Alert {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
