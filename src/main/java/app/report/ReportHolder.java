package app.report;

/**
 * The report fragment's injector. The fragment has no injected fields, so it declares nothing.
 */
public interface ReportHolder {
}
