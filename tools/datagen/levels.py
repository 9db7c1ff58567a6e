"""Level data for gen.py: tile maps, sprite maps, tile tables and the tile/background sheets.

Written for levels n = 1..7 (see write_all):
  Level<n>.map   foreground tiles, width x 15 little-endian shorts, row by row (Map_rtypeBuildMap)
  Sprite<n>.map  same size: 0 nothing, 383 checkpoint, else a specific type (Map_spriteCheckpointInit)
  tp<n>.dat      parent tile per tile number (number file, shorts), all 0: every tile is its own picture
  tt<n>.dat      transform per tile number (number file, bytes), all 0 (Sprite.TRANS_NONE)
  tm<n>.dat      mask per tile number, raw bytes without a count: 0 clear, 1 solid
  t.dat          tile sheets (entries 0..6) and boss tile sheets (7..13), one flat colour each
  b.dat          backgrounds (entry n-1), one flat dark colour each

What the engine imposes on the maps (Core.java, MapRenderer.java):
- Tile 0 is empty and never drawn.  Every other tile number is solid (mask 1); Map_fgCheckCollision
  reads masks 2..9 as half and quarter tiles.  Scenery tiles use SOLID; level 3 also uses BOILER (59): solid
  for the ship, cleared by the ship's shots, orb and pods and by the dot eaters 169..174, painted into
  empty cells by the painters 203..208, and restored on every load (MapRenderer reloads level 3's map).
- Boss tiles are numbered from Map_NUM_TILES on and come from the boss sheet (levels 1, 2 and 7 only).
  Boss_explosionInit counts a tile as boss only when its number is > Map_NUM_TILES, so they start at
  Map_NUM_TILES + 1.  The first frame after a (re)load draws the 16 visible columns from the level sheet
  alone, so boss tiles sit at least 16 columns past every checkpoint a life can restart from.
- A sprite spawns when its column reaches tileXOffset + 16, at x = 193 px (the left edge of that column
  plus one pixel, moved by the type's offsets) and centre y = row * 12.  Columns are kept in a byte as
  x - 128, so sprites and checkpoints use columns 0..255 only.  On a (re)load every sprite in the first
  16 columns from the start is skipped, so nothing is placed there.
- Checkpoint i + 1 is passed when tileXOffset reaches its column + 9; a lost life restarts at the last
  checkpoint passed, with the ship at x 44, y 90 (column + 3, row 7): those areas are kept clear.  The
  scroll stops for good when the second-to-last checkpoint is the current one and tileXOffset + 9 reaches
  the last checkpoint, so the last two are more than 18 columns apart and the stop is at last - 9.  From
  there the view shows columns stop .. stop + 14 and the renderer reads up to stop + 16; a sprite of a
  type that moves with the scenery placed at column c ends at screen x 12 * (c - stop).
"""

WIDTHS = [270, 188, 192, 192, 192, 192, 192]          # Map_rtypeFgLayer_width
NUM_TILES = [576, 288, 192, 192, 192, 416, 384]       # Map_NUM_TILES
NUM_BOSS_TILES = [96, 128, 0, 0, 0, 0, 384]           # Map_NUM_BOSS_TILES
BG_TYPE = [2, 2, 0, 2, 2, 2, 0]                       # Level_rtypeBgType
ROWS = 15
SHEET_COLUMNS = 32                                    # MapRenderer.FgLayer_TILESHEET_WIDTH_IN_TILES
TILE = 12

EMPTY, SOLID, BOILER = 0, 1, 59
CHECKPOINT = 383
MAX_SPRITE_COLUMN = 255

# palette indices (gen.COLOURS): tile sheet, boss sheet and background colours per level
TILE_COLOUR = [9, 10, 4, 9, 6, 10, 9]      # grey, brown, green, grey, orange, brown, grey
BOSS_COLOUR = 7                            # purple, the colour sprites.py gives boss sprites
BG_COLOUR = [12, 11, 0, 2, 12, 11, 0]      # dark navy / dark green / dark blue; 0 = unused entry

# ship restart area: column offsets from a checkpoint and rows kept clear of scenery
SAFE_COLUMNS, SAFE_ROWS = 9, (4, 10)

# carriers: shooting them leaves 49 electricity, 50 helix, 51 fire, 53 speed, 52 missiles, 40 pod
ELECTRIC, HELIX, FIRE, SPEED, MISSILES, POD = 97, 193, 194, 195, 196, 197


class Level:
    def __init__(self, n):
        self.n = n
        self.width = WIDTHS[n - 1]
        self.fg = [[EMPTY] * self.width for _ in range(ROWS)]
        self.sprites = [[0] * self.width for _ in range(ROWS)]
        self.checkpoints = []
        self.next_boss_tile = NUM_TILES[n - 1] + 1

    # --- scenery -------------------------------------------------------------------------------
    def fill(self, c0, c1, r0, r1, tile=SOLID):
        """Tiles in columns c0..c1 and rows r0..r1 (inclusive, clipped to the map)."""
        for r in range(max(r0, 0), min(r1, ROWS - 1) + 1):
            for c in range(max(c0, 0), min(c1, self.width - 1) + 1):
                self.fg[r][c] = tile

    def clear(self, c0, c1, r0, r1):
        self.fill(c0, c1, r0, r1, EMPTY)

    def terrain(self, profile, end=None):
        """profile: [(column, ceiling rows, floor rows), ...]; each entry holds until the next."""
        end = self.width if end is None else end
        for i, (c, top, bottom) in enumerate(profile):
            c1 = (profile[i + 1][0] if i + 1 < len(profile) else end) - 1
            self.fill(c, c1, 0, top - 1)
            self.fill(c, c1, ROWS - bottom, ROWS - 1)

    def top(self, c):
        """Rows of ceiling at column c (the first open row)."""
        r = 0
        while r < ROWS and self.fg[r][c] != EMPTY:
            r += 1
        return r

    def floor(self, c):
        """The floor's top row at column c (the last open row + 1)."""
        r = ROWS
        while r > 0 and self.fg[r - 1][c] != EMPTY:
            r -= 1
        return r

    def hang(self, c, w, r):
        """A pillar down from the ceiling to row r, w columns wide."""
        self.fill(c, c + w - 1, 0, r)

    def stand(self, c, w, r):
        """A pillar up from the floor to row r."""
        self.fill(c, c + w - 1, r, ROWS - 1)

    def boss_tiles(self, c0, c1, r0, r1):
        """Boss tiles (from the boss sheet), numbered on from Map_NUM_TILES + 1."""
        last = NUM_TILES[self.n - 1] + NUM_BOSS_TILES[self.n - 1] - 1
        for r in range(r0, r1 + 1):
            for c in range(c0, c1 + 1):
                assert self.next_boss_tile <= last, 'level %d: out of boss tiles' % self.n
                self.fg[r][c] = self.next_boss_tile
                self.next_boss_tile += 1

    # --- sprite map ----------------------------------------------------------------------------
    def put(self, c, r, specific_type):
        assert 16 <= c <= MAX_SPRITE_COLUMN, (self.n, c, r, specific_type)
        assert self.sprites[r][c] == 0, ('cell taken', self.n, c, r)
        self.sprites[r][c] = specific_type

    def puts(self, placements):
        for c, r, t in placements:
            self.put(c, r, t)

    def on_floor(self, c, t, above=0):
        """t on the floor at column c: centre on the floor's top edge (or 'above' rows higher)."""
        self.put(c, self.floor(c) - above, t)

    def on_ceiling(self, c, t, below=0):
        """t under the ceiling at column c: centre on the ceiling's bottom edge."""
        self.put(c, self.top(c) + below, t)

    def checkpoint(self, c, row=ROWS - 1):
        assert c <= MAX_SPRITE_COLUMN and self.sprites[row][c] == 0
        self.sprites[row][c] = CHECKPOINT
        self.checkpoints.append(c)

    def keep_start_areas_clear(self):
        for c in self.checkpoints[:-1]:
            self.clear(c, c + SAFE_COLUMNS - 1, *SAFE_ROWS)

    @property
    def stop(self):
        """tileXOffset where the scroll stops for the boss."""
        return self.checkpoints[-1] - 9


# --- the levels ----------------------------------------------------------------------------------

def level1():
    """270 columns: open space with the starfield (fading out from column 88, MapRenderer), then a
    base with the background (shown while tileXOffset + 15 is in 112..219), then the boss: sprite 272
    on a body of boss tiles, its tail 273..282 (dependants) hanging down-left, intro 230..233."""
    lv = Level(1)
    for c in (0, 64, 128, 192, 255):
        lv.checkpoint(c)
    # open space: drifting rocks only
    for c, r, w, h in ((22, 2, 2, 2), (30, 10, 3, 2), (40, 3, 2, 2), (47, 9, 2, 3), (55, 2, 3, 2),
                       (60, 11, 2, 2)):
        lv.fill(c, c + w - 1, r, r + h - 1)
    # the base
    lv.terrain([(68, 1, 1), (76, 2, 1), (84, 2, 2), (96, 3, 2), (104, 2, 3), (116, 3, 3), (128, 2, 2),
                (140, 3, 2), (150, 4, 3), (160, 2, 3), (172, 2, 3), (184, 3, 3), (192, 2, 2),
                (204, 3, 3), (216, 4, 2), (226, 2, 2), (236, 1, 1)])
    lv.stand(110, 2, 9)
    lv.hang(120, 2, 6)
    lv.stand(146, 2, 8)
    lv.hang(156, 3, 7)
    lv.fill(166, 168, 6, 7)
    lv.stand(178, 2, 8)
    lv.hang(186, 2, 7)
    lv.fill(208, 210, 7, 9)
    lv.hang(220, 2, 6)
    lv.stand(228, 2, 10)
    # boss: 272 is placed 10 columns left of where it appears (X_TILE_OFFSET -10), at column 256,
    # which the view shows at x 120 once the scroll stops at 246; 40x40, centre y 72
    boss_column, boss_row = lv.stop + 10, 6
    lv.boss_tiles(boss_column + 1, boss_column + 6, 1, 13)      # body behind the head
    lv.boss_tiles(boss_column - 2, boss_column, 1, 2)           # upper jaw
    lv.boss_tiles(boss_column - 1, boss_column, 12, 13)         # lower jaw
    lv.keep_start_areas_clear()

    lv.puts([(20, 6, ELECTRIC), (26, 7, 122),                    # one 122 lays the whole loop
             (34, 1, 99), (36, 1, 101), (38, 1, 103), (44, 1, 98), (45, 1, 100), (46, 1, 102),
             (50, 5, 83), (52, 9, 83), (54, 5, 83), (58, 7, POD), (62, 4, 94), (62, 10, 94),
             (72, 6, 125), (80, 8, 125), (86, 5, 145), (88, 7, 146), (90, 9, 145),
             (94, 7, SPEED), (100, 3, 105), (102, 3, 104), (104, 3, 106),
             (112, 7, MISSILES), (124, 5, 83), (126, 9, 94), (134, 6, 125), (138, 4, 146),
             (148, 6, HELIX), (164, 7, 145), (166, 10, 146), (170, 4, 145),
             (198, 7, FIRE), (200, 5, 99), (202, 5, 101), (212, 6, 125), (214, 4, 83), (222, 8, 94),
             (232, 7, ELECTRIC)])
    for c in (100, 132, 160, 190, 214):
        lv.on_floor(c, 139)
    for c in (108, 142, 176, 206):
        lv.on_ceiling(c, 140)
    for c, t in ((118, 133), (154, 135), (196, 136)):
        lv.on_floor(c, t, above=2)           # they drop to the floor and set out to the right
    for c in (136, 182, 224):
        lv.on_floor(c, 143, above=1)         # walks along the floor, stops and lobs shells
    lv.put(lv.stop, boss_row, 272)
    return lv


def level2():
    """188 columns of cave with the background; green flyers (pattern 98); the boss 283 set in boss
    tiles, with the snake of 284 that spawner 202 lays (the boss fires from its segments)."""
    lv = Level(2)
    for c in (0, 46, 92, 138, 170):
        lv.checkpoint(c)
    lv.terrain([(0, 2, 2), (12, 3, 2), (20, 3, 3), (30, 2, 4), (38, 4, 2), (46, 2, 2), (56, 3, 3),
                (64, 4, 3), (72, 2, 4), (80, 3, 2), (92, 2, 2), (102, 4, 3), (110, 3, 4), (120, 2, 3),
                (128, 4, 2), (138, 2, 2), (148, 3, 3), (156, 2, 2), (160, 1, 1)])
    lv.hang(26, 2, 6)
    lv.stand(34, 2, 8)
    lv.fill(60, 62, 6, 7)
    lv.stand(84, 2, 9)
    lv.hang(106, 2, 7)
    lv.stand(116, 2, 9)
    lv.fill(130, 132, 5, 7)
    lv.stand(150, 2, 9)
    # boss: 283 (40x40) at column 170 shows at x 108 once the scroll stops at 161, centre y 84
    boss_column, boss_row = lv.stop + 9, 7
    lv.boss_tiles(boss_column + 2, boss_column + 7, 1, 13)
    lv.boss_tiles(boss_column - 1, boss_column + 1, 1, 3)
    lv.boss_tiles(boss_column - 1, boss_column + 1, 11, 13)
    lv.keep_start_areas_clear()

    green = (115, 165, 166, 167, 168)
    lv.puts([(16, 7, ELECTRIC)]
            + [(18 + 2 * i, 4 + (i * 3) % 7, green[i % 5]) for i in range(8)]
            + [(40, 7, POD), (50, 6, 89), (54, 10, 109), (56, 9, 108), (58, 10, 108),
               (66, 7, 110), (70, 8, SPEED)]
            + [(74 + 2 * i, 5 + (i * 4) % 6, green[(i + 2) % 5]) for i in range(8)]
            + [(96, 7, MISSILES), (100, 8, 89), (104, 6, 147), (112, 7, 148), (118, 5, 109),
               (119, 8, 108), (124, 7, 113), (126, 6, HELIX)]
            + [(140 + 2 * i, 4 + (i * 5) % 7, green[(i + 4) % 5]) for i in range(6)]
            + [(146, 6, FIRE), (154, 8, 147)])
    for c in (44, 88, 134):
        lv.on_floor(c, 141)
    for c in (52, 98, 144):
        lv.on_ceiling(c, 142)
    lv.on_floor(78, 144)
    lv.on_ceiling(122, 144)
    for c in (62, 108):
        lv.on_floor(c, 123, above=1)         # crawls left along the floor, climbs what blocks it
    for c in (36, 90):
        lv.on_floor(c, 188, above=2)
    lv.put(boss_column - 4, 5, 202)          # the snake, laid 132 frames before the scroll stops
    lv.put(boss_column, boss_row, 283)
    return lv


def level3():
    """192 columns, no background, the starfield; walls of tile 59 to shoot through, painters 203..208
    that draw more and dot eaters 169..174 that eat them; the boss is three parts 291, 293 and 295
    (with their guns) bouncing in the play field, which dies when the last part does."""
    lv = Level(3)
    for c in (0, 48, 96, 140, 174):
        lv.checkpoint(c)
    lv.terrain([(0, 2, 2), (14, 3, 3), (24, 2, 4), (34, 4, 2), (48, 2, 2), (58, 3, 3), (70, 2, 3),
                (82, 4, 3), (96, 2, 2), (106, 3, 4), (118, 3, 2), (128, 2, 3), (140, 2, 2),
                (150, 3, 3), (160, 1, 1)])
    lv.hang(40, 2, 6)
    lv.stand(76, 2, 9)
    lv.fill(100, 102, 6, 8)
    lv.stand(134, 2, 9)
    lv.keep_start_areas_clear()
    # walls of boiler tiles across the passage, one or two columns thick
    for c, w in ((30, 1), (64, 2), (88, 1), (112, 1), (124, 2), (154, 1)):
        lv.fill(c, c + w - 1, lv.top(c), lv.floor(c) - 1, BOILER)
    lv.fill(44, 46, 6, 8, BOILER)
    lv.fill(149, 151, 9, 10, BOILER)

    lv.puts([(16, 7, ELECTRIC), (20, 4, 150), (22, 10, 154), (26, 6, 169), (28, 8, 174),
             (36, 7, 203), (42, 9, 152), (52, 6, POD), (56, 5, 153), (60, 8, 170), (62, 6, 171),
             (68, 3, 207), (72, 7, 151), (80, 7, SPEED), (84, 5, 172), (92, 10, 155),
             (104, 7, MISSILES), (110, 8, 203), (116, 4, 208), (120, 6, 173), (122, 9, 174),
             (130, 6, HELIX), (136, 5, 153), (148, 7, FIRE), (152, 6, 169), (158, 8, 170)])
    for c in (32, 108, 142):
        lv.on_ceiling(c, 205)               # paints a column of 59 down from the ceiling
    for c in (66, 126):
        lv.on_floor(c, 206, above=1)        # paints a column of 59 up from the floor
    for c in (18, 58, 114):
        lv.on_floor(c, 149, above=1)        # rises straight up
    for c in (38, 86, 132):
        lv.on_floor(c, 90, above=3)         # drops to the floor, then flies up firing rockets
    # the advancer moves on only while the cell ahead is clear: set against a pillar's left side
    lv.put(75, 10, 93)
    lv.put(133, 10, 93)
    # the parts appear at x 193 whatever their column and bounce in the play field from then on:
    # columns stop + 12..16 bring them in during the last 48 frames of the scroll
    for c, r, t in ((lv.stop + 12, 3, 291), (lv.stop + 14, 7, 293), (lv.stop + 16, 11, 295)):
        lv.put(c, r, t)
    return lv


def level4():
    """192 columns with the background; blocks 156..164 set in the passage as shootable walls; the
    flyer 126 (pattern 68 does not drift with the scenery on this level); pods 116/119 hatching
    brains; the boss core 300 with its ten blobs 301..310 (Boss_5_)."""
    lv = Level(4)
    for c in (0, 48, 96, 140, 174):
        lv.checkpoint(c)
    lv.terrain([(0, 2, 2), (12, 3, 2), (22, 3, 3), (34, 2, 4), (48, 2, 2), (58, 4, 3), (70, 3, 3),
                (80, 2, 4), (96, 2, 2), (106, 3, 3), (116, 4, 2), (128, 3, 3), (140, 2, 2),
                (150, 3, 3), (160, 1, 1)])
    lv.hang(28, 2, 6)
    lv.stand(64, 2, 9)
    lv.fill(88, 90, 6, 8)
    lv.hang(120, 2, 7)
    lv.stand(154, 2, 9)
    lv.keep_start_areas_clear()

    # walls of blocks from ceiling to floor (each block 12x12, centred on its row's top edge)
    for c, types in ((42, (156, 157, 158, 159)), (100, (160, 162, 156, 163)), (134, (161, 164, 157, 162))):
        for i, r in enumerate(range(lv.top(c), lv.floor(c) + 1)):
            lv.put(c, r, types[i % len(types)])
    lv.puts([(16, 7, ELECTRIC), (20, 5, 126), (24, 9, 91), (36, 7, POD), (52, 6, 126),
             (56, 9, SPEED), (68, 6, 91), (76, 8, 126), (84, 7, MISSILES), (94, 5, 91),
             (110, 6, 126), (114, 8, HELIX), (126, 7, 91), (138, 6, 126), (146, 7, FIRE),
             (152, 5, 91)])
    for c in (32, 74, 124):                 # one of each pod on screen at a time (fixed slots)
        lv.on_floor(c, 116)
    for c in (54, 104, 148):
        lv.on_ceiling(c, 119)
    # boss: all appear at x 193 whatever their column; the core rises until its top reaches the top of
    # the screen, the blobs below it (same column: spawned in the same frame, after it) rise with it
    # and keep their places until each in turn leaves to attack
    core_column = lv.stop + 11
    lv.put(core_column, 3, 300)
    for i, t in enumerate(range(301, 311)):
        lv.put(core_column, 5 + i, t)
    return lv


def level5():
    """192 columns with the background; wall crawlers, sliders in floors and walls; no boss: after the
    last checkpoint the controller 329 (pattern 289) sends blocks 200/201 from the top-left corner every
    64 steps and ends the level at step 1280 (Boss_update then ends it at once, with no explosions).
    The end is a room the blocks sweep: they drop in at the left edge through a gap in the ceiling;
    200 (clockwise) lands and leaves to the left along the floor, 201 runs right along the floor, up
    the wall at the right and back along the ceiling."""
    lv = Level(5)
    for c in (0, 48, 96, 140, 174):
        lv.checkpoint(c)
    lv.terrain([(0, 2, 2), (10, 3, 3), (20, 2, 3), (30, 3, 2), (40, 2, 4), (48, 2, 2), (58, 3, 3),
                (68, 2, 4), (78, 4, 2), (88, 3, 3), (96, 2, 2), (106, 3, 3), (116, 2, 4), (126, 4, 3),
                (134, 3, 3), (140, 2, 2), (150, 3, 3), (158, 2, 2)])
    for c, r in ((24, 8), (62, 9), (110, 8), (144, 9)):
        lv.stand(c, 3, r)                    # steps the crawlers turn on
    for c, r in ((36, 6), (84, 5), (130, 6)):
        lv.hang(c, 3, r)
    lv.stand(72, 1, 7)                       # tall thin walls for the sliders 190/191
    lv.stand(120, 1, 7)
    # the room at the end, seen from the stop s: blocks appear centred on the view's top-left
    # corner; the ceiling is open above the left edge (Sprite_moveCalcVxVySmallest pattern 76 probes
    # the cell under x - 15 px) so they drop in, then crawl along the floor, up the wall at x 144 and
    # back along the ceiling
    s = lv.stop
    lv.terrain([(s - 6, 2, 2)], end=lv.width)
    lv.clear(s - 3, s, 0, 1)
    lv.fill(s + 12, lv.width - 1, 0, ROWS - 1)
    lv.keep_start_areas_clear()

    lv.puts([(16, 7, ELECTRIC), (38, 7, POD), (66, 6, SPEED), (92, 7, MISSILES), (124, 8, HELIX),
             (148, 7, FIRE)])
    for c, t in ((28, 92), (66, 175), (114, 187), (148, 92)):
        lv.on_floor(c, t, above=1)           # crawl left along the floor into a step
    for c, t in ((21, 176), (59, 177), (107, 186)):
        lv.on_floor(c, t, above=1)           # crawl right into a step
    for c, t in ((34, 181), (82, 182), (128, 183)):
        lv.on_ceiling(c, t, below=1)         # crawl up into the ceiling first
    for c, t in ((44, 178), (90, 179), (136, 180), (152, 185)):
        lv.on_floor(c, t, above=2)           # drop to the floor first
    lv.put(100, lv.top(100) + 1, 184)
    for c in (52, 98, 154):
        lv.on_floor(c, 189)                  # slides along the floor's top row
    lv.put(72, 10, 190)                      # inside the thin walls, moving up / down
    lv.put(120, 11, 191)
    lv.put(s + 5, 7, 329)
    return lv


def level6():
    """192 columns with the background; cranes 313 releasing loads 328, homing flyers 192/251..256,
    hoppers 250; the boss 311 (energy 127) with its core 312 riding on it: 312 is the one that dies
    (Sprite_update) and is vulnerable from the last checkpoint on (pattern 272); 311 drops debris and
    pops up the turret 321, which explodes on its own."""
    lv = Level(6)
    for c in (0, 48, 96, 140, 174):
        lv.checkpoint(c)
    lv.terrain([(0, 2, 2), (12, 3, 3), (24, 2, 4), (34, 4, 2), (48, 2, 2), (58, 3, 3), (68, 2, 3),
                (80, 3, 3), (96, 2, 2), (106, 3, 4), (116, 4, 2), (128, 2, 3), (140, 2, 2),
                (150, 3, 3), (160, 1, 1)])
    lv.stand(30, 2, 9)
    lv.hang(62, 2, 7)
    lv.fill(86, 88, 6, 7)
    lv.stand(122, 2, 9)
    lv.hang(154, 2, 6)
    lv.keep_start_areas_clear()

    lv.puts([(16, 7, ELECTRIC), (22, 6, 192), (40, 7, POD), (44, 5, 251), (46, 9, 254),
             (66, 7, SPEED), (74, 4, 252), (76, 10, 256), (92, 7, MISSILES), (104, 5, 253),
             (112, 6, 255), (126, 7, HELIX), (136, 9, 192), (146, 7, FIRE), (152, 5, 251)])
    for c in (20, 70, 118):
        lv.on_floor(c, 250, above=2)
    for c in (36, 82, 110, 144):
        lv.on_ceiling(c, 313, below=1)       # hangs under the ceiling
    # cranes park for 256 frames before they shuttle and drop loads 328: only those in the boss
    # screen (the scroll has stopped) get to do it
    for c in (lv.stop + 3, lv.stop + 8):
        lv.on_ceiling(c, 313, below=1)
    lv.put(lv.stop + 11, 6, 311)             # shows at x 133 once the scroll stops
    return lv


def level7():
    """192 columns, no background; fliers 240..248, spikes 198, the snake of spawner 234; the boss 322
    (pattern 282: keeps the boss vulnerable and fires the stars 325, 326, 327) with its part 323 below,
    set in front of a body of boss tiles (t.dat entry 13)."""
    lv = Level(7)
    for c in (0, 48, 96, 140, 174):
        lv.checkpoint(c)
    lv.terrain([(0, 2, 2), (12, 3, 2), (22, 2, 3), (32, 4, 3), (48, 2, 2), (58, 3, 4), (70, 2, 3),
                (82, 4, 2), (96, 2, 2), (106, 3, 3), (118, 2, 4), (128, 4, 3), (140, 2, 2),
                (150, 3, 3), (160, 1, 1)])
    lv.hang(28, 2, 7)
    lv.stand(64, 2, 9)
    lv.fill(88, 90, 5, 7)
    lv.stand(112, 2, 9)
    lv.hang(134, 2, 7)
    lv.keep_start_areas_clear()
    # boss: 322 (32x48) at column 176 shows at x 133, centre y 60; 323 hangs 48 px below it
    boss_column, boss_row = lv.stop + 11, 5
    lv.boss_tiles(boss_column + 2, boss_column + 7, 0, 14)
    lv.boss_tiles(boss_column + 1, boss_column + 1, 0, 1)
    lv.boss_tiles(boss_column + 1, boss_column + 1, 13, 14)

    lv.puts([(16, 7, ELECTRIC), (20, 3, 240), (22, 3, 242), (24, 3, 244), (38, 7, POD),
             (42, 6, 198), (44, 9, 198), (54, 7, 234), (66, 7, SPEED), (72, 3, 246), (74, 3, 248),
             (76, 3, 240), (92, 7, MISSILES), (100, 6, 198), (104, 7, 234), (116, 7, HELIX),
             (122, 3, 242), (124, 3, 244), (126, 3, 246), (138, 8, 198), (146, 7, FIRE),
             (152, 7, 234)])
    lv.put(boss_column, boss_row, 322)
    return lv


LEVELS = [level1, level2, level3, level4, level5, level6, level7]


def check(lv):
    """The engine's constraints on a level, as listed at the top of this file."""
    n, cps, nt = lv.n, lv.checkpoints, NUM_TILES[lv.n - 1]
    assert cps == sorted(cps) and cps[0] == 0 and cps[-1] <= MAX_SPRITE_COLUMN, cps
    assert all(b - a > 18 for a, b in zip(cps, cps[1:])), cps
    assert lv.width >= lv.stop + 17, 'the renderer reads up to stop + 16'
    for r in range(ROWS):
        for c in range(lv.width):
            t = lv.fg[r][c]
            assert 0 <= t < nt + NUM_BOSS_TILES[n - 1], (n, c, r, t)
            assert t <= nt or c >= cps[-2] + 16, ('boss tile too near a restart', n, c, r)
            assert t != BOILER or n == 3, (n, c, r)
            assert not lv.sprites[r][c] or c <= MAX_SPRITE_COLUMN, (n, c, r)
    for c in cps[:-1]:
        assert all(lv.fg[r][x] == EMPTY for r in range(SAFE_ROWS[0], SAFE_ROWS[1] + 1)
                   for x in range(c, c + SAFE_COLUMNS)), ('restart area', n, c)
    # a way through: runs of at least 4 open rows (59 counts as open: it can be shot away), each
    # sharing at least 3 rows with a run reached in the column before
    reached = set(range(ROWS))
    for c in range(lv.stop + 7):             # up to the middle of the boss screen
        runs, run = [], []
        for r in range(ROWS + 1):
            if r < ROWS and lv.fg[r][c] in (EMPTY, BOILER):
                run.append(r)
            else:
                if len(run) >= 4:
                    runs.append(set(run))
                run = []
        reached = set().union(*[run for run in runs if len(run & reached) >= 3])
        assert reached, ('no way through', n, c)
    return True


# --- files ---------------------------------------------------------------------------------------

def tile_tables(n):
    """Parent, transform and mask per tile number (Map_NUM_TILES + Map_NUM_BOSS_TILES entries)."""
    count = NUM_TILES[n - 1] + NUM_BOSS_TILES[n - 1]
    parents = [0] * count
    transforms = [0] * count
    masks = [0] + [1] * (count - 1)
    return parents, transforms, masks


def sheet_size(num_tiles):
    rows = max(1, (num_tiles + SHEET_COLUMNS - 1) // SHEET_COLUMNS)
    return SHEET_COLUMNS * TILE, rows * TILE


def write_all(write, image_archive, number_file, map_file):
    for n, make in enumerate(LEVELS, 1):
        lv = make()
        check(lv)
        write('Level%d.map' % n, map_file(lv.fg))
        write('Sprite%d.map' % n, map_file(lv.sprites))
        parents, transforms, masks = tile_tables(n)
        write('tp%d.dat' % n, number_file(parents, '>h'))
        write('tt%d.dat' % n, number_file(transforms, '>b'))
        write('tm%d.dat' % n, bytes(masks))
    sheets = [sheet_size(NUM_TILES[i]) + (TILE_COLOUR[i],) for i in range(7)]
    sheets += [(sheet_size(NUM_BOSS_TILES[i]) if NUM_BOSS_TILES[i] else (TILE, TILE)) + (BOSS_COLOUR,)
               for i in range(7)]
    write('t.dat', image_archive(sheets))
    write('b.dat', image_archive([(3 * TILE, 3 * TILE, BG_COLOUR[i]) if BG_TYPE[i] == 2 else (TILE, TILE, 0)
                                  for i in range(7)]))
