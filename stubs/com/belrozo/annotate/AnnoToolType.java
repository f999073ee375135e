// Stand-in for the meeting SDK's annotation tools (com.belrozo.annotate.AnnoToolType).
package com.belrozo.annotate;

public enum AnnoToolType {
    ANNO_TOOL_TYPE_PEN
}
