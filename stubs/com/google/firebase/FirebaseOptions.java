// Stand-in for Firebase's app options (com.google.firebase.FirebaseOptions): where the app's
// realtime database is. The stand-in database reads the tree over HTTP at the database URL and
// learns of changes from the socket.io server at the changes URL (a stand-in-only setting).
package com.google.firebase;

public class FirebaseOptions {
    private final String databaseUrl;
    private final String changesUrl;

    private FirebaseOptions(String databaseUrl, String changesUrl) {
        this.databaseUrl = databaseUrl;
        this.changesUrl = changesUrl;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public String getChangesUrl() {
        return changesUrl;
    }

    public static class Builder {
        private String databaseUrl;
        private String changesUrl;

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public Builder setChangesUrl(String changesUrl) {
            this.changesUrl = changesUrl;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(databaseUrl, changesUrl);
        }
    }
}
