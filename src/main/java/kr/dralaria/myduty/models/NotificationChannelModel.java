/*
 * Describes one notification channel with five read-only values, filled through the nested
 * Builder. Each Builder setter stores one value and returns the builder for chaining, and build
 * copies all values into a new model. Nothing is checked or defaulted beyond Java's zero values.
 */
package kr.dralaria.myduty.models;

/**
 * One notification channel of the app: id, name, description, importance and vibration.
 */
public class NotificationChannelModel {
    private final String id;
    private final CharSequence name;
    private final String description;
    private final int importance;
    private final boolean enableVibration;

    /**
     * The final fields take a snapshot of the builder, so changing the builder after build leaves
     * models already built unchanged.
     */
    private NotificationChannelModel(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.description = builder.description;
        this.importance = builder.importance;
        this.enableVibration = builder.enableVibration;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getImportance() {
        return importance;
    }

    public boolean isEnableVibration() {
        return enableVibration;
    }

    public static class Builder {
        private String id;
        private CharSequence name;
        private String description;
        /**
         * If never set, importance stays 0 and enableVibration stays false, while id, name and
         * description stay null.
         */
        private int importance;
        private boolean enableVibration;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(CharSequence name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder importance(int importance) {
            this.importance = importance;
            return this;
        }

        public Builder enableVibration(boolean enableVibration) {
            this.enableVibration = enableVibration;
            return this;
        }

        public NotificationChannelModel build() {
            return new NotificationChannelModel(this);
        }
    }
}
