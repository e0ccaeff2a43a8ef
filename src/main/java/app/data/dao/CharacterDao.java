/*
 * Declares the read query that returns every stored player character.
 */
package app.data.dao;

import app.game.core.model.Character;

import java.util.List;

/**
 * Access to character_table; CharacterDaoImpl holds the statements.
 */
public interface CharacterDao {
  List<Character> getAllCharacters();
}
