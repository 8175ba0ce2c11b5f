/*
 * Declares no members, so implementing it adds no methods and no obligations.
 */
package app.schedule;

public interface Handle {
}
