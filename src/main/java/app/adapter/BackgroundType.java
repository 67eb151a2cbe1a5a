package app.adapter;

// Bg Type
public enum BackgroundType {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal().
     */
    BGFirst, BGSecond, BGThird,
}
