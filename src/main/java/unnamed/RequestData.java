/*
 * Empty class; its instances carry no fields and offer no methods.
 */
package unnamed;

public class RequestData {
}
