// Stand-in for the Udesk customer-service SDK: the commodity shown at the top of a chat (used as a type only).
package cn.udesk.model;

public class UdeskCommodityItem {
}
