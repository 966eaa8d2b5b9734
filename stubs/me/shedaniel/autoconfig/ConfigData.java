// Stand-in for Cloth Config's ConfigData: the type that a config class implements.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
