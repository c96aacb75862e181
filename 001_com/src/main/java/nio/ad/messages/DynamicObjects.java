package nio.ad.messages;

public final class DynamicObjects {
}
