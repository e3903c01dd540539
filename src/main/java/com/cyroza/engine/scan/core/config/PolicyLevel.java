/*
 * The verdict levels a ScanPolicy can select for rescanning.
 */
package com.cyroza.engine.scan.core.config;

public enum PolicyLevel {
    ALL, BLACK, WHITE, GREY, FAILURE, TIMEOUT, UNKNOWN
}
