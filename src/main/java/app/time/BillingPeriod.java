package app.time;

/** The billing period a day belongs to: its year and its one-based period month. */
public final class BillingPeriod {
    public final int year;
    public final int month;

    public BillingPeriod(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
