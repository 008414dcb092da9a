package com.fensalix.bfolders.base;

/**
 * The commands CommandQueueThread runs for the sync services.
 */
enum ServiceCommand {
	START, STOP, DELAY_STOP, PROBE, SET_PARAMS
}
