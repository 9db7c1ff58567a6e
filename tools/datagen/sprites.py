"""Sprite attributes (1.dat) and placeholder sprite image sizes (s.dat), as gen.py writes them.

Everything here is read off the game code (Core.java, Sprite_moveCalcVxVySmallest.java,
Sprite_moveCalcVxVyMediumFull.java).

1.dat is nine blocks of 384 signed shorts, one value per specific type, in the order
SpriteManager_() copies them:
  GENERAL_TYPE, FRAME_SEQUENCE, XY_MOVE_PATTERN, X_TILE_OFFSET, DEPENDANT_SPRITE_SPECIFIC_TYPE,
  X_OFFSET, Y_OFFSET, FIRING_PATTERN, INITIAL_ENERGY.
X_OFFSET and Y_OFFSET are stored raw and scaled to 75 % at load (Maths_percentageOf, rounded
half away from zero), so the comments give both: raw 24 is 18 px. X_TILE_OFFSET is in 12 px tiles
and is *subtracted* from x in SpriteManager_addSprite, so -10 puts the sprite 10 tiles to the right
of where the map places it.

General types, as the engine treats them:
  0 PICKUP      touched by the ship: collected (sound 18) and removed; culled off screen.
  1 WEAPON      player shots: trade energy with the first type 5/6/7 they touch, removed at 0
                energy, removed on hitting scenery (spawning an effect), culled off the camera.
  2 INERT       nothing touches it and it is never culled: used for invisible spawners/controllers.
  3 PLAYER      the ship (type 1) and what goes with it (orb, pods, beam charge): the non-ship ones
                remove enemy shots and wear down enemies they touch; all are cleared when the ship is
                hit and kept across a level change (SpriteManager_clearAllSprites(false)).
  4 ENEMY_SHOT  hurts the ship; the player's type 3 sprites remove it; dies at 0 energy; hits
                scenery (when movePosition >= 0); culled off the camera.
  5 ENEMY       hurts the ship; worn down by weapons; at 0 energy scores 200 a point of starting
                energy and leaves an explosion (and, for carriers, a pickup).
  6 BOSS        boss parts: never culled, stopped and covered in explosions when the boss dies;
                their death follows the per-level rules of Sprite_update.
  7 OBSTACLE    hurts the ship and absorbs type 1 shots but is never removed at 0 energy.
  8 EFFECT      removed after the last frame of its sequence.
Type 0 (a free slot) gets general type 9: SpriteManager_paint and the ship's pickup test do not skip
free slots, so entry 0 must be outside 0..8 or stale free slots would be drawn and "collected".

Frame rows: rows whose frames are all < 210 are loaded at start-up and always usable.  Rows with
frames >= 210 are loaded only for the types the level's sprite map places and their DEPENDANT chains
(SpriteManager_init / SpriteManager_setUpImageLoad), so every type that code spawns at run time
(bullets, explosions, pickups, debris, boss spawns) uses a row below 210 unless it is itself in the
dependant chain of a placed type (284 via 202, 312 via 311, the tail 273..282 via 272, ...).
Frame requirements of the move patterns are met (direction patterns need 8 frames, the walker 28,
the brain 36, boss 1 26, the carrier 15, etc.).
"""

NUM_TYPES = 384
NUM_IMAGES = 458
FIRST_LEVEL_IMAGE = 210

PICKUP, WEAPON, INERT, PLAYER, ENEMY_SHOT, ENEMY, BOSS, OBSTACLE, EFFECT = range(9)
FREE_SLOT = 9

# frame row 52 is {0}: image 0, always loaded; used by code-spawned level sprites with no own art
ZERO_ROW = 52


def _t(general, frames, pattern, energy=1, fire=0, dependant=0, x=0, y=0, tile_x=0):
    return dict(general=general, frames=frames, pattern=pattern, tile_x=tile_x,
                dependant=dependant, x=x, y=y, fire=fire, energy=energy)


# TYPES[specific type] = _t(general type, frame row, move pattern, initial energy,
#                           fire=firing pattern, dependant=type, x=X_OFFSET, y=Y_OFFSET, tile_x=X_TILE_OFFSET)
# Energy 127 cannot be harmed.  Offsets are the raw file values (75 % at load; comments give pixels).
TYPES = {
    # --- free slot -----------------------------------------------------------------------------
    0: _t(FREE_SLOT, 0, 0, 0),          # empty slot; entry 0 is looked up for free slots (see top)

    # --- the ship and what goes with it (general type 3) ----------------------------------------
    1: _t(PLAYER, 0, 0, 1),             # player ship; slot 0 only; pattern 0 reads row 0 for the tilt
    2: _t(PLAYER, 1, 22, 1, x=16),      # beam charge "atoms" in front of the ship (Weapon_update, master 0); +12 px
    4: _t(PLAYER, 3, 4, 127, x=24),     # orb, large (Weapon_addPowerUp level 3); attached +-18 px (rear = X_OFFSET-36)
    6: _t(PLAYER, 5, 4, 127, x=24),     # orb, medium (Weapon_addPowerUp level 2)
    7: _t(PLAYER, 6, 4, 127, x=24),     # orb, small (Weapon_addPowerUp level 1, spawned at -24000,90000)
    8: _t(PLAYER, 7, 8, 127, x=-16),    # new-game vapour trail behind the ship (Player_init, removed by pattern 0); -12 px
    9: _t(PLAYER, 8, 9, 127, y=-16),    # top pod (Weapon_addPod), drags toward 12 px above the ship
    41: _t(PLAYER, 39, 9, 127, y=16),   # bottom pod (Weapon_addPod), 12 px below the ship

    # --- player weapons (general type 1) -------------------------------------------------------
    23: _t(WEAPON, 22, 23, 2, x=20),    # beam strength 0 (23 + charge sector, Weapon_update); +15 px
    24: _t(WEAPON, 23, 23, 4, x=25),    # beam strength 1; +19 px
    25: _t(WEAPON, 24, 23, 8, x=31),    # beam strength 2; +23 px
    26: _t(WEAPON, 25, 23, 12, x=36),   # beam strength 3; +27 px
    27: _t(WEAPON, 26, 23, 20, x=41),   # beam strength 4 (largest the charge reaches); +31 px
    28: _t(WEAPON, 27, 28, 2, y=-8),    # helix weapon, orb level 2, front shot 1 (Weapon_update); -6 px
    32: _t(WEAPON, 30, 28, 2, y=8),     # helix weapon, orb level 2, front shot 2; +6 px
    54: _t(WEAPON, 49, 54, 2, y=-8),    # helix weapon, orb level 2, rear shot 1
    55: _t(WEAPON, 50, 54, 2, y=8),     # helix weapon, orb level 2, rear shot 2
    48: _t(WEAPON, 27, 28, 2),          # helix weapon, top pod, front
    56: _t(WEAPON, 49, 54, 2),          # helix weapon, top pod, rear
    61: _t(WEAPON, 30, 28, 2),          # helix weapon, bottom pod, front
    60: _t(WEAPON, 50, 54, 2),          # helix weapon, bottom pod, rear
    29: _t(WEAPON, 28, 29, 2, y=-5),    # homing missile, upper (Weapon_missileFireTriggered, pattern 29); -4 px
    30: _t(WEAPON, 28, 29, 2, y=5),     # homing missile, lower; +4 px
    31: _t(WEAPON, 29, 31, 1),          # orb level 1 detached: electric spark, straight ahead
    33: _t(WEAPON, 31, 33, 1, x=10),    # ship's normal shot ("missile sprite is specific type 33"); +8 px
    34: _t(WEAPON, 32, 34, 1),          # fire weapon: lead fireball, top, orb in front (Weapon_update)
    57: _t(WEAPON, 51, 34, 1),          # fire weapon: trailing fireball, top, orb in front
    58: _t(WEAPON, 32, 34, 1),          # fire weapon: lead fireball, bottom, orb in front (pattern 34 goes down)
    59: _t(WEAPON, 51, 34, 1),          # fire weapon: trailing fireball, bottom, orb in front
    62: _t(WEAPON, 32, 34, 1),          # fire weapon: lead fireball, top, orb behind (pattern 34 turns back)
    63: _t(WEAPON, 51, 34, 1),          # fire weapon: trailing fireball, top, orb behind
    64: _t(WEAPON, 32, 34, 1),          # fire weapon: lead fireball, bottom, orb behind
    65: _t(WEAPON, 51, 34, 1),          # fire weapon: trailing fireball, bottom, orb behind
    42: _t(WEAPON, 40, 42, 1),          # detached orb level 2 shot: diagonal up (pattern 42)
    43: _t(WEAPON, 41, 43, 1),          # detached orb level 2 shot: diagonal down (pattern 43)
    44: _t(WEAPON, 42, 44, 1),          # detached orb level 3 shot: straight up (pattern 44)
    45: _t(WEAPON, 43, 45, 1),          # detached orb level 3 shot: straight down (pattern 45)
    46: _t(WEAPON, 40, 42, 1),          # detached orb level 3 shot: diagonal up
    47: _t(WEAPON, 41, 43, 1),          # detached orb level 3 shot: diagonal down

    # --- pickups (general type 0), left by carriers (Sprite_update) ----------------------------
    40: _t(PICKUP, 38, 40, 1),          # pod pickup (Weapon_addPod), left by carrier 197; shows a pod
    49: _t(PICKUP, 44, 40, 1),          # power-up: electricity weapon, left by carrier 97
    50: _t(PICKUP, 45, 40, 1),          # power-up: helix weapon, left by carrier 193
    51: _t(PICKUP, 46, 40, 1),          # power-up: fire weapon, left by carrier 194
    52: _t(PICKUP, 47, 40, 1),          # missiles pickup, left by carrier 196
    53: _t(PICKUP, 48, 40, 1),          # speed-up pickup, left by carrier 195 (spawns effect 70)

    # --- effects (general type 8) --------------------------------------------------------------
    10: _t(EFFECT, 9, 1, 1),            # enemy bullet 15 destroyed (orb/pod or scenery)
    11: _t(EFFECT, 10, 1, 1),           # small shots 31/33/42..47 hitting scenery
    13: _t(EFFECT, 12, 1, 1),           # helix shots hitting scenery
    35: _t(EFFECT, 33, 1, 1),           # beam hitting scenery
    36: _t(EFFECT, 34, 1, 1),           # explosion: missiles, rockets 20/21, walker bullets, boss-2 bullets
    37: _t(EFFECT, 35, 0, 1),           # ship explosion; pattern 0 ends the life on its last frame
    38: _t(EFFECT, 36, 1, 1),           # big explosion (large enemies, level-3 boss parts, boss deaths)
    39: _t(EFFECT, 37, 1, 1),           # standard enemy explosion (Sprite_update default, Boss_update)
    137: _t(EFFECT, 34, 1, 1),          # explosion of types 139..164 (Sprite_update)
    70: _t(EFFECT, 7, 8, 1),            # speed-up flash around the ship (pickup 53), follows the ship

    # --- enemy shots (general type 4) ----------------------------------------------------------
    15: _t(ENEMY_SHOT, 14, 2, 1),       # aimed bullet (Sprite_fireBulletAtPlayerUpdate, turrets 297..299, 321)
    16: _t(ENEMY_SHOT, 15, 16, 1),      # walker's lobbed shell, low arc (pattern 65 -> pattern 16)
    66: _t(ENEMY_SHOT, 15, 16, 1),      # walker's lobbed shell, middle arc
    67: _t(ENEMY_SHOT, 15, 16, 1),      # walker's lobbed shell, high arc
    17: _t(ENEMY_SHOT, 16, 17, 1),      # slow left shot of firing pattern 4 (five-shot volley)
    68: _t(ENEMY_SHOT, 16, 17, 1),      # fast left shot of firing pattern 3
    18: _t(ENEMY_SHOT, 17, 2, 1),       # hoverer 89's shot, keeps its -6000 launch speed (pattern 73)
    19: _t(ENEMY_SHOT, 18, 17, 1),      # hoverer 89's second shot, launched still, pattern 17 sends it right
    69: _t(ENEMY_SHOT, 16, 17, 1),      # level-3 boss turret shot (292/296), launched still, flies right
    271: _t(ENEMY_SHOT, 17, 231, 1),    # level-1 boss bullet (pattern 232 -> pattern 231)
    290: _t(ENEMY_SHOT, 14, 2, 1),      # level-2 boss bullet, six-way spread from a snake segment (pattern 243)
    314: _t(ENEMY_SHOT, 9, 274, 1),     # level-6 boss debris 0 (pattern 271: 314 + 0..5), falls (pattern 274)
    315: _t(ENEMY_SHOT, 10, 274, 1),    # level-6 boss debris 1
    316: _t(ENEMY_SHOT, 12, 274, 1),    # level-6 boss debris 2
    317: _t(ENEMY_SHOT, 14, 274, 1),    # level-6 boss debris 3
    318: _t(ENEMY_SHOT, 16, 274, 1),    # level-6 boss debris 4
    319: _t(ENEMY_SHOT, 18, 274, 1),    # level-6 boss debris 5

    # --- rockets fired by the rocketman 90 (general type 5: they can be shot) -------------------
    20: _t(ENEMY, 19, 20, 1),           # straight fast rocket (pattern 74 -> 20); explodes as 36
    21: _t(ENEMY, 20, 21, 1),           # homing rocket (pattern 74 -> 21); 8 direction frames

    # --- carriers: leave a pickup when shot (Sprite_update), pattern 81 flies, walks and hops ---
    97: _t(ENEMY, 76, 81, 1),           # carrier of electricity power-up 49
    193: _t(ENEMY, 76, 81, 1),          # carrier of helix power-up 50
    194: _t(ENEMY, 76, 81, 1),          # carrier of fire power-up 51
    195: _t(ENEMY, 76, 81, 1),          # carrier of speed-up 53
    196: _t(ENEMY, 76, 81, 1),          # carrier of missiles 52
    197: _t(ENEMY, 76, 81, 1),          # carrier of pod 40
    250: _t(ENEMY, 76, 81, 2),          # hopper: carrier movement, sets out to the right (pattern 81), carries nothing

    # --- common enemies ------------------------------------------------------------------------
    83: _t(ENEMY, 65, 67, 1, fire=1),   # sine-wave flyer (pattern 67 names 83), 8 direction frames
    94: _t(ENEMY, 65, 67, 1),           # same flyer, starts 6 frames late (pattern 67 names 94)
    89: _t(ENEMY, 71, 73, 4),           # hoverer: lines up with the ship, fires 18 + 19 (pattern 73); big explosion
    90: _t(ENEMY, 66, 74, 6),           # rocketman: lands, stands, flies up, fires rockets 20/21 (pattern 74)
    91: _t(ENEMY, 135, 75, 12, fire=4), # large slow drifter (pattern 75), five-shot volley; big explosion
    93: _t(ENEMY, 75, 77, 8, fire=3),   # advancer: moves on while the way ahead is clear (pattern 77); big explosion
    98: _t(ENEMY, 67, 82, 1),           # swooper, delayed start (pattern 82: "types 98 to 106 (even)")
    99: _t(ENEMY, 67, 82, 1, fire=1),   # swooper, immediate start
    100: _t(ENEMY, 67, 82, 1),          # swooper, delayed
    101: _t(ENEMY, 67, 82, 1, fire=1),  # swooper, immediate
    102: _t(ENEMY, 67, 82, 1),          # swooper, delayed
    103: _t(ENEMY, 67, 82, 1, fire=1),  # swooper, immediate
    104: _t(ENEMY, 67, 82, 1),          # swooper, delayed
    105: _t(ENEMY, 67, 82, 1, fire=1),  # swooper, immediate
    106: _t(ENEMY, 67, 82, 1),          # swooper, delayed
    108: _t(ENEMY, 68, 93, 1),          # climber-flyer, delayed start (pattern 93 names 108)
    109: _t(ENEMY, 68, 93, 1, fire=1),  # climber-flyer, immediate start (pattern 93 names 109)
    110: _t(ENEMY, 130, 94, 10),        # diagonal bar "/", waits then rises right (pattern 94; diagonal hit band)
    111: _t(ENEMY, 131, 94, 10),        # diagonal bar "\", mirrored in x
    112: _t(ENEMY, 131, 94, 10),        # diagonal bar "\", mirrored in y
    113: _t(ENEMY, 130, 94, 10),        # diagonal bar "/", mirrored in x and y
    116: _t(ENEMY, 103, 100, 16, dependant=117),  # floor pod that rises and opens (0x74 in pattern 100); fixed slot 63
    117: _t(ENEMY, 83, 101, 12),        # brain hatched by 116: rises (type <= 118, pattern 101)
    119: _t(ENEMY, 104, 100, 16, dependant=120),  # ceiling pod that drops and opens; fixed slot 62
    120: _t(ENEMY, 83, 101, 12),        # brain hatched by 119: drops (type > 118, pattern 101)
    123: _t(ENEMY, 109, 107, 3, fire=1),  # wall crawler that climbs when blocked (pattern 107 names 123)
    125: _t(ENEMY, 110, 69, 1, fire=2),   # slow drifter, starts 8 frames late (pattern 69 names 125)
    126: _t(ENEMY, 87, 68, 10, fire=6),   # large hunter that steps toward the ship (pattern 68); big explosion
    133: _t(ENEMY, 64, 66, 2),          # walker that leaps, set out to the right (addSprite direction list, pattern 66)
    135: _t(ENEMY, 64, 66, 2),          # walker, to the right
    136: _t(ENEMY, 64, 66, 2),          # walker, to the right
    188: _t(ENEMY, 64, 66, 2),          # walker, to the right
    189: _t(ENEMY, 114, 173, 4, fire=1),  # slider moving left/right inside a floor row (pattern 173 names 189)
    190: _t(ENEMY, 114, 173, 4, fire=1),  # slider moving up first inside a wall (pattern 173 names 190)
    191: _t(ENEMY, 114, 173, 4, fire=1),  # slider moving down first inside a wall (pattern 173 names 191)
    192: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading down-right (pattern 192: 0xC0)
    251: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading down (0xFB)
    252: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading down-left (0xFC)
    253: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading down-left (0xFD)
    254: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading up-left (0xFE)
    255: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading up-left (0xFF)
    256: _t(ENEMY, 68, 192, 1),         # homing flyer, first heading up (0x100)
    240: _t(ENEMY, 105, 240, 1),        # looping flier, delayed start (pattern 240: 0xF0)
    242: _t(ENEMY, 105, 240, 1),        # looping flier, delayed (0xF2)
    244: _t(ENEMY, 105, 240, 1),        # looping flier, delayed (0xF4)
    246: _t(ENEMY, 105, 240, 1),        # looping flier, delayed (0xF6)
    248: _t(ENEMY, 105, 240, 1),        # looping flier, delayed (0xF8)
    198: _t(ENEMY, 102, 287, 4),        # fast spiked star, flies mirrored (pattern 287 names 198)
    234: _t(INERT, ZERO_ROW, 210, 127), # snake spawner: makes head 235 and five bodies 236, then removes itself (pattern 210)
    235: _t(ENEMY, ZERO_ROW, 217, 3),   # snake head, path 8 flipped ("types 235 and 236", pattern 217); code-spawned
    236: _t(ENEMY, ZERO_ROW, 217, 2),   # snake body, same path 5 steps apart; code-spawned

    # --- types 139..164: the code only fixes their explosion (137); movement chosen here -------
    139: _t(ENEMY, 69, 72, 3, fire=1),  # floor turret, aims its barrel (pattern 72)
    140: _t(ENEMY, 70, 72, 3, fire=1),  # ceiling turret
    141: _t(ENEMY, 69, 72, 3, fire=5),  # floor turret set in scenery (bullets start 6 steps late)
    142: _t(ENEMY, 70, 72, 3, fire=5),  # ceiling turret set in scenery
    143: _t(ENEMY, 63, 65, 3),          # walker that stops and lobs shells 16/66/67 (pattern 65, 28 frames)
    144: _t(ENEMY, 155, 230, 4, fire=1),  # hatch that opens and closes with the scenery (pattern 230)
    145: _t(ENEMY, 134, 70, 1),         # sine-wave flyer (pattern 70)
    146: _t(ENEMY, 134, 70, 1, fire=1),  # sine-wave flyer that fires
    147: _t(ENEMY, 136, 75, 3),         # slow drifter (pattern 75)
    148: _t(ENEMY, 136, 75, 3, fire=2),  # slow drifter that fires
    149: _t(ENEMY, 143, 108, 1),        # riser: straight up (pattern 108); place low
    150: _t(ENEMY, 143, 116, 1),        # straight flyer: steep down-left (pattern 116)
    151: _t(ENEMY, 143, 117, 1),        # straight flyer: down-left (pattern 117)
    152: _t(ENEMY, 143, 118, 1),        # straight flyer: shallow down-left (pattern 118)
    153: _t(ENEMY, 143, 119, 1),        # straight flyer: shallow up-left (pattern 119)
    154: _t(ENEMY, 143, 120, 1),        # straight flyer: up-left (pattern 120)
    155: _t(ENEMY, 143, 121, 1),        # straight flyer: steep up-left (pattern 121)
    156: _t(ENEMY, 113, 1, 2),          # destructible block, fixed to the scenery (pattern 1)
    157: _t(ENEMY, 113, 1, 2),          # destructible block
    158: _t(ENEMY, 113, 1, 2),          # destructible block
    159: _t(ENEMY, 113, 1, 2),          # destructible block
    160: _t(ENEMY, 113, 1, 4),          # destructible block, tougher
    161: _t(ENEMY, 113, 1, 4),          # destructible block, tougher
    162: _t(ENEMY, 113, 1, 2, fire=1),  # destructible gun block
    163: _t(ENEMY, 113, 1, 2, fire=1),  # destructible gun block
    164: _t(ENEMY, 113, 1, 6, fire=2),  # destructible gun block, tougher

    # --- level 1 -------------------------------------------------------------------------------
    122: _t(ENEMY, 108, 106, 1),        # "level one loop": one placed segment lays a loop of 10 (pattern 106); culled late
    272: _t(BOSS, 157, 232, 60, dependant=273, tile_x=-10),  # level-1 boss (Boss_update, pattern 232); 10 tiles right of its marker
    273: _t(BOSS, 145, 233, 127, dependant=274, x=-27, y=32),  # boss-1 tail segment 1 (pattern 233); -20,+24 px from the boss
    274: _t(BOSS, 146, 233, 127, dependant=275, x=-11, y=5),   # tail segment 2; -8,+4 px from the previous one
    275: _t(BOSS, 147, 233, 127, dependant=276, x=-11, y=5),   # tail segment 3
    276: _t(BOSS, 148, 233, 127, dependant=277, x=-11, y=5),   # tail segment 4
    277: _t(BOSS, 149, 233, 127, dependant=278, x=-11, y=5),   # tail segment 5
    278: _t(BOSS, 150, 233, 127, dependant=279, x=-11, y=5),   # tail segment 6
    279: _t(BOSS, 151, 233, 127, dependant=280, x=-11, y=5),   # tail segment 7
    280: _t(BOSS, 152, 233, 127, dependant=281, x=-11, y=5),   # tail segment 8
    281: _t(BOSS, 153, 233, 127, dependant=282, x=-11, y=5),   # tail segment 9
    282: _t(BOSS, 154, 233, 127, x=-11, y=5),                  # tail segment 10 (multiplier 1000), end of chain

    # --- level 2 -------------------------------------------------------------------------------
    115: _t(ENEMY, 81, 98, 1),          # green flyer, dashes after 2 tiles (pattern 98 names 115)
    165: _t(ENEMY, 81, 98, 1),          # green flyer, dashes after 9 tiles
    166: _t(ENEMY, 81, 98, 1),          # green flyer, dashes after 14 tiles
    167: _t(ENEMY, 81, 98, 1),          # green flyer, dashes after 18 tiles
    168: _t(ENEMY, 81, 98, 1),          # green flyer, dashes after 21 tiles
    283: _t(BOSS, 72, 243, 30),         # level-2 boss (Boss_update, pattern 243): guarded, opens when not hit
    202: _t(INERT, 78, 202, 127, dependant=284),  # snake spawner: 8 segments 284, then removes itself (pattern 202)
    284: _t(BOSS, 78, 244, 127),        # boss-2 snake segment (pattern 244); the boss fires from a live one

    # --- level 3 -------------------------------------------------------------------------------
    169: _t(ENEMY, 144, 153, 2),        # dot eater (pattern 153), eats tile 59 on level 3
    170: _t(ENEMY, 144, 153, 2),        # dot eater
    171: _t(ENEMY, 144, 153, 2),        # dot eater
    172: _t(ENEMY, 144, 153, 2),        # dot eater
    173: _t(ENEMY, 144, 153, 2),        # dot eater
    174: _t(ENEMY, 144, 153, 2),        # dot eater that starts horizontally (0xAE)
    203: _t(ENEMY, 107, 203, 3),        # tile-59 painter moving left ("types 203 to 208", pattern 203)
    204: _t(ENEMY, 107, 204, 3),        # tile-59 painter moving right (pattern 204)
    205: _t(ENEMY, 107, 205, 3),        # tile-59 painter moving down (pattern 205)
    206: _t(ENEMY, 107, 206, 3),        # tile-59 painter moving up (pattern 206)
    207: _t(ENEMY, 107, 208, 3),        # tile-59 painter, dropper (no pattern 207 exists: uses 208)
    208: _t(ENEMY, 107, 208, 3),        # tile-59 painter, dropper (pattern 208)
    291: _t(BOSS, 82, 251, 30, dependant=292),  # level-3 boss part A, bounces (pattern 251)
    292: _t(BOSS, 100, 252, 8, x=-27),  # part A's gun, fires 69 to the right (pattern 252); -20 px
    293: _t(BOSS, 84, 251, 30, dependant=297),  # level-3 boss part B
    297: _t(BOSS, 127, 252, 6, dependant=298, y=-27),       # part B's top turret, aims, fires 15; -20 px up
    298: _t(BOSS, 127, 252, 6, dependant=299, x=-27, y=27), # part B's front turret
    299: _t(BOSS, 127, 252, 6, x=27, y=27),                 # part B's bottom turret
    295: _t(BOSS, 156, 251, 30, dependant=296),  # level-3 boss part C
    296: _t(BOSS, 101, 252, 8, x=-27),  # part C's gun, fires 69 to the right

    # --- level 4 -------------------------------------------------------------------------------
    300: _t(BOSS, 129, 251, 60),        # level-4 boss core (pattern 251); vulnerable once no blob is left
    301: _t(BOSS, 88, 260, 8),          # blob 1 (pattern 260): leaves the core, attacks, returns
    302: _t(BOSS, 89, 260, 8),          # blob 2
    303: _t(BOSS, 90, 260, 8),          # blob 3
    304: _t(BOSS, 91, 260, 8),          # blob 4
    305: _t(BOSS, 92, 260, 8),          # blob 5
    306: _t(BOSS, 94, 260, 8),          # blob 6
    307: _t(BOSS, 96, 260, 8),          # blob 7
    308: _t(BOSS, 97, 260, 8),          # blob 8
    309: _t(BOSS, 98, 260, 8),          # blob 9
    310: _t(BOSS, 99, 260, 8),          # blob 10

    # --- level 5 -------------------------------------------------------------------------------
    92: _t(ENEMY, 74, 76, 4, fire=5),   # wall crawler, sets off left (pattern 76 names 92)
    175: _t(ENEMY, 77, 76, 4),          # wall crawler, left, clockwise
    176: _t(ENEMY, 79, 76, 4),          # wall crawler, right, clockwise
    177: _t(ENEMY, 80, 76, 4, fire=5),  # wall crawler, right
    178: _t(ENEMY, 85, 76, 4),          # wall crawler, down, clockwise
    179: _t(ENEMY, 86, 76, 4, fire=5),  # wall crawler, down, clockwise
    180: _t(ENEMY, 137, 76, 4),         # wall crawler, down
    181: _t(ENEMY, 138, 76, 4),         # wall crawler, up, clockwise
    182: _t(ENEMY, 139, 76, 4, fire=5), # wall crawler, up, clockwise
    183: _t(ENEMY, 140, 76, 4),         # wall crawler, up
    184: _t(ENEMY, 141, 76, 4, fire=5), # wall crawler, up
    185: _t(ENEMY, 142, 76, 4),         # wall crawler, down, clockwise
    186: _t(ENEMY, 160, 76, 4, dependant=199),  # fast wall crawler, right, with a shield 199
    187: _t(ENEMY, 160, 76, 4, dependant=199),  # fast wall crawler, left, with a shield 199
    199: _t(OBSTACLE, 112, 199, 127, x=-16),    # crawler's shield, moved by its crawler (pattern 76); -12 px
    200: _t(ENEMY, ZERO_ROW, 76, 6),    # crawling block, down, clockwise; spawned by 329 at (0,0)
    201: _t(ENEMY, ZERO_ROW, 76, 6),    # crawling block, down; spawned by 329 at (0,0)
    329: _t(INERT, ZERO_ROW, 289, 127), # level-5 end controller (pattern 289): blocks, then ends the level

    # --- level 6 -------------------------------------------------------------------------------
    311: _t(BOSS, 128, 271, 127, dependant=312),  # level-6 boss body (pattern 271): drops debris, pops turret 321
    312: _t(BOSS, 132, 272, 60, y=43),  # level-6 boss core, hangs below 311 (pattern 272; Sprite_update level 6); +32 px
    321: _t(BOSS, 32, 276, 6),          # pop-up turret from 311 (pattern 276): rises, fires 15 twice, sinks
    313: _t(OBSTACLE, 133, 273, 127),   # crane (pattern 273 names 313): shuttles, releases 328
    328: _t(ENEMY, ZERO_ROW, 288, 4),   # crane load: slides, stops, falls (pattern 288); spawned by 313

    # --- level 7 -------------------------------------------------------------------------------
    322: _t(BOSS, 158, 282, 60, dependant=323),   # level-7 boss (pattern 282): keeps the boss vulnerable, fires stars
    323: _t(BOSS, 159, 283, 127, dependant=325, y=64),  # level-7 boss second part (pattern 283), hides off screen; +48 px; addSprite never spawns its dependant
    325: _t(ENEMY, ZERO_ROW, 285, 4),   # spinning star 1 (pattern 285); fired by 322; never spawned as 323's dependant
    326: _t(ENEMY, ZERO_ROW, 286, 4),   # spinning star 2 (pattern 286); fired by 322
    327: _t(ENEMY, ZERO_ROW, 287, 4),   # spinning star 3 (pattern 287, shorter straights); fired by 322
}

# Frame rows used above and the size of their images (width, height).  Colours follow the general
# type of the types using the row.
ROW_SIZES = {
    0: (15, 5),      # ship: 15x5 holds the collision box x -7..4, y -1..2 (Player_shipSpriteCollisionCoords)
    1: (8, 8),       # beam charge
    3: (14, 14), 5: (12, 12), 6: (10, 10),   # orb large, medium, small
    7: (10, 4),      # speed-up flash
    8: (8, 6), 38: (8, 6), 39: (8, 6),       # pods (images 68..79), pod pickup
    9: (8, 8), 10: (4, 4), 12: (8, 8),       # small effects (also debris)
    14: (4, 4), 15: (5, 5), 16: (6, 3), 17: (6, 3), 18: (6, 3),  # enemy shots
    19: (8, 3), 20: (6, 6),                  # rockets 20, 21
    22: (16, 6), 23: (24, 8), 24: (32, 10), 25: (40, 12), 26: (48, 14),  # beams 23..27
    27: (12, 4), 30: (12, 4), 49: (12, 4), 50: (12, 4),  # helix shots
    28: (8, 8),      # missiles (32 frames: 8 headings x 4)
    29: (8, 3), 31: (8, 2),                  # spark, ship shot
    32: (10, 10), 51: (6, 6),                # fireballs large/small (32 also turret 321)
    33: (12, 12),    # beam impact (image 0 is also the placeholder of ZERO_ROW)
    ZERO_ROW: (12, 12),
    34: (16, 16), 35: (20, 20), 36: (32, 32), 37: (20, 20),  # explosions
    40: (6, 6), 41: (6, 6), 42: (6, 6), 43: (6, 6),        # detached-orb shots
    44: (12, 12), 45: (12, 12), 46: (12, 12), 47: (12, 12), 48: (12, 12),  # power-up pickups
    # level images (>= 210)
    63: (16, 16), 64: (16, 16), 65: (12, 12), 66: (16, 20), 67: (12, 12), 68: (12, 12),
    69: (14, 12), 70: (14, 12), 71: (20, 16), 72: (40, 40), 74: (24, 24), 75: (24, 16),
    76: (16, 16), 77: (24, 24), 78: (14, 14), 79: (24, 24), 80: (24, 24), 81: (12, 10),
    82: (40, 32), 83: (24, 24), 84: (40, 32), 85: (24, 24), 86: (24, 24), 87: (24, 24),
    88: (16, 16), 89: (16, 16), 90: (16, 16), 91: (16, 16), 92: (16, 16), 94: (16, 16),
    96: (16, 16), 97: (16, 16), 98: (16, 16), 99: (16, 16), 100: (12, 10), 101: (12, 10),
    102: (14, 14), 103: (24, 24), 104: (24, 24), 105: (12, 12), 107: (12, 12), 108: (12, 12),
    109: (16, 16), 110: (12, 12), 112: (12, 24), 113: (12, 12), 114: (16, 12),
    127: (12, 12), 128: (48, 40), 129: (32, 32), 130: (36, 36), 131: (36, 36), 132: (24, 24),
    133: (24, 32), 134: (12, 12), 135: (32, 32), 136: (16, 16), 137: (24, 24), 138: (24, 24),
    139: (24, 24), 140: (24, 24), 141: (24, 24), 142: (24, 24), 143: (10, 10), 144: (12, 12),
    145: (12, 12), 146: (12, 12), 147: (11, 11), 148: (11, 11), 149: (10, 10), 150: (10, 10),
    151: (9, 9), 152: (9, 9), 153: (8, 8), 154: (8, 8),     # boss-1 tail, thinning out
    155: (20, 12), 156: (40, 32), 157: (40, 40), 158: (32, 48), 159: (32, 48), 160: (24, 24),
}

GENERAL_COLOUR = {PICKUP: 4, WEAPON: 8, INERT: 9, PLAYER: 1, ENEMY_SHOT: 3, ENEMY: 5, BOSS: 7,
                  OBSTACLE: 10, EFFECT: 6}
UNUSED_IMAGE = (1, 1, 9)

# SpriteManager_frameSequence (Core.SpriteManager_), copied for the image sizes and the checks
FRAME_SEQUENCE_ROWS = None  # filled lazily from Core.java by frame_rows()


def frame_rows():
    """The rows of SpriteManager_frameSequence, parsed from Core.java."""
    global FRAME_SEQUENCE_ROWS
    if FRAME_SEQUENCE_ROWS is None:
        import os, re
        path = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..', 'src', 'main',
                            'java', 'Core.java')
        source = open(path).read()
        start = source.index('SpriteManager_frameSequence = new short[][]{')
        body = source[start + len('SpriteManager_frameSequence = new short[][]{'):source.index('};', start)]
        rows = []
        for m in re.finditer(r'\{([^{}]*)\}|new short\[0\]', body):
            rows.append([] if m.group(1) is None else [int(v) for v in m.group(1).split(',') if v.strip()])
        FRAME_SEQUENCE_ROWS = rows
    return FRAME_SEQUENCE_ROWS


BLOCKS = ('general', 'frames', 'pattern', 'tile_x', 'dependant', 'x', 'y', 'fire', 'energy')


def attribute_table():
    """Nine blocks of 384 shorts in SpriteManager_() order; unnamed types stay all 0."""
    table = []
    for key in BLOCKS:
        block = [0] * NUM_TYPES
        for specific_type, attributes in TYPES.items():
            block[specific_type] = attributes[key]
        table += block
    assert len(table) == 9 * NUM_TYPES and all(-32768 <= v <= 32767 for v in table)
    return table


def image_sizes():
    """(width, height, colour) for the 458 images of s.dat; images no used row shows are 1x1."""
    rows = frame_rows()
    images = [None] * NUM_IMAGES
    owners = {}
    for specific_type in sorted(TYPES):
        if specific_type == 0:
            continue
        row = TYPES[specific_type]['frames']
        owners.setdefault(row, []).append(specific_type)
    for row, types in sorted(owners.items()):
        width, height = ROW_SIZES[row]
        visible = [t for t in types if TYPES[t]['general'] != INERT] or types
        colour = GENERAL_COLOUR[TYPES[visible[0]]['general']]
        for image in rows[row]:
            if images[image] is None:
                images[image] = (width, height, colour)
            else:
                assert images[image][:2] == (width, height), (row, image)
    return [image or UNUSED_IMAGE for image in images]
