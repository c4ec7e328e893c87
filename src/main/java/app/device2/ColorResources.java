package app.device2;

public final class ColorResources {
    public static final int primaryColor = 2131099870;
    public static final int surfaceColor = 2131099975;
}
