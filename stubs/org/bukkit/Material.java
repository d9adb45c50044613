// Stand-in for Bukkit's Material.
package org.bukkit;

/**
 * Only seven constants exist here, so Material.valueOf throws for names such as DIRT that Bukkit
 * accepts.
 */
public enum Material { AIR, STONE, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, WOODEN_PICKAXE }
