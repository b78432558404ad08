/*
 * Holds one player's name and per-game flags; role starts at 1.
 */
package com.jalnetor.game;

public class Player
{
	public String name;
	public boolean selected;
	public boolean pollYes;
	public int role;
	public boolean dbl_dbl;

	public Player(String name)
	{
		role = 1;
		selected = false;
		dbl_dbl = false;
		this.name = name;
	}
}
