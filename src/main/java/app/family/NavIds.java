package app.family;

/**
 * The join-family page's navigation: on to the news sign-up once the family is joined (R lookup).
 */
public final class NavIds {
    private NavIds() {
    }

    public static final int nextStep = R.id.joinFamilyNextStep;
}
