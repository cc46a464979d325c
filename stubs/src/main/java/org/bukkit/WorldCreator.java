// Stand-in for the Bukkit server API: the settings a new world is made from.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
	private final String name;
	private World.Environment environment = World.Environment.NORMAL;
	private boolean generateStructures = true;
	private ChunkGenerator generator;

	/**
	 * Accepts a null name, unlike Bukkit, which throws.
	 */
	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public WorldCreator environment(World.Environment env) {
		this.environment = env;
		return this;
	}

	public World.Environment environment() {
		return environment;
	}

	public WorldCreator generateStructures(boolean generate) {
		this.generateStructures = generate;
		return this;
	}

	public boolean generateStructures() {
		return generateStructures;
	}

	public WorldCreator generator(ChunkGenerator generator) {
		this.generator = generator;
		return this;
	}

	public ChunkGenerator generator() {
		return generator;
	}

	public World createWorld() {
		return Bukkit.createWorld(this);
	}
}
