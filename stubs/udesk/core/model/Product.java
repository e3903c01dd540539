// Stand-in for the Udesk customer-service SDK: a product card sent in a chat (used as a type only).
package udesk.core.model;

public class Product {
}
