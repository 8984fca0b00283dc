package com.syvimex.engine.manager;

import com.syvimex.engine.SyvimexRunConfig;

/**
 * A part of the engine that is set up from the run config when the platform starts and released
 * with it.
 */
public interface EngineManager {

	void init(SyvimexRunConfig config);

	void release();
}
