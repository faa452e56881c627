package com.ixsavan.wemay.lib.wmim_kit.input;

/**
 * A group member who can be @-mentioned: IM id and shown name.
 */
public class MentionUser {

    private String id;
    private String name;

    /**
     * Plain holder; nothing here checks id or name for null or empty.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
