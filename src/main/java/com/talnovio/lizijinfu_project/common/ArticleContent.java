package com.talnovio.lizijinfu_project.common;

/**
 * 文章内容: the fields of an article or a viewpoint, turned into the page the web view shows.
 */
public class ArticleContent {

    public String Title;
    public String time;
    public String source;
    /** 阅读数 */
    public int frequency;
    /** The body, already HTML. */
    public String content;

    /**
     * The whole page: title, then time, source and read count, then the body.
     */
    public String toHtml() {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">");
        html.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">");
        html.append("<style>body{margin:12px;color:#333;font-size:16px;line-height:1.6;word-wrap:break-word;}")
                .append("h1{font-size:20px;margin:0 0 8px 0;}")
                .append(".info{color:#999;font-size:12px;margin-bottom:12px;}")
                .append(".info span{margin-right:10px;}")
                .append("img{max-width:100%;height:auto;}</style>");
        html.append("</head><body>");
        html.append("<h1>").append(escape(Title)).append("</h1>");
        html.append("<div class=\"info\">");
        html.append("<span>").append(escape(time)).append("</span>");
        html.append("<span>").append(escape(source)).append("</span>");
        html.append("<span>阅读 ").append(frequency).append("</span>");
        html.append("</div>");
        html.append("<div class=\"content\">").append(content == null ? "" : content).append("</div>");
        html.append("</body></html>");
        return html.toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
