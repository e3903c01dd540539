/*
 * Declares no fields or methods of its own.
 */
package com.cyroza.engine.scan.core.report;

public class ScanStats {
}
