// Stand-in for the Bukkit server API: a configuration of dotted paths kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

/**
 * Only '.' splits a path; every other character, spaces and slashes too, stays in the key.
 */
public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();

	protected abstract String saveToString();

	protected abstract void loadFromString(String contents) throws InvalidConfigurationException;

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.", -1);
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				if (!create)
					return null;
				next = new LinkedHashMap<String, Object>();
				map.put(keys[i], next);
			}
			map = (Map<String, Object>) next;
		}
		return map;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	/**
	 * An empty path gives null here, where Bukkit returns the section itself, and a parent path
	 * gives a raw Map rather than a ConfigurationSection.
	 */
	public Object get(String path) {
		Map<String, Object> map = section(path, false);
		return map == null ? null : map.get(last(path));
	}

	public void set(String path, Object value) {
		if (value == null) {
			Map<String, Object> map = section(path, false);
			if (map != null)
				map.remove(last(path));
		} else {
			section(path, true).put(last(path), value instanceof List<?> list ? new ArrayList<>(list) : value);
		}
	}

	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean b ? b : def;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		return get(path) instanceof Number n ? n.intValue() : def;
	}

	public double getDouble(String path) {
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def) {
		return get(path) instanceof Number n ? n.doubleValue() : def;
	}

	/**
	 * Adds every non-null element's text; Bukkit keeps only strings and primitive wrappers and
	 * skips other objects.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> stored)
			for (Object o : stored)
				if (o != null)
					list.add(o.toString());
		return list;
	}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}
}
