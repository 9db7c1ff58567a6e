#!/usr/bin/env python3
"""Writes the game's data files into src/main/resources, in their plainest working form.

Run by hand from the project root: python3 tools/datagen/gen.py; its output is committed.
Art is a blank placeholder (plain filled rectangles) and every tune is silent.
Formats, as the game reads them (Core IO_ methods):
- archive (.dat of images or bytes): int count; per file int offset, int length (offsets count
  from the end of the header and palette); image archives then 772 shared palette bytes; files.
- image: an 8-bit palette PNG stored without its 772 bytes from offset 37 ("PLTE" and 256 RGB
  entries), which the game splices back from the shared palette.
- number file: int count, then big-endian shorts (or bytes).
- map: width x 15 little-endian shorts, row by row.
"""
import os, re, struct, zlib

import strings, sprites, levels

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
OUT = os.path.join(ROOT, 'src', 'main', 'resources')

# shared palette: index 0 black, then plain colours named for their use
COLOURS = [(0, 0, 0), (255, 255, 255), (40, 40, 120), (200, 200, 60), (60, 200, 60),
           (200, 60, 60), (200, 120, 40), (160, 60, 200), (60, 200, 200), (120, 120, 120),
           (90, 60, 30), (20, 60, 20), (30, 30, 60)]
PALETTE = b''.join(bytes(c) for c in COLOURS) + bytes(3 * (256 - len(COLOURS)))
PALETTE_OFFSET, PALETTE_LENGTH = 37, 772


def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)


def png(width, height, colour):
    """An 8-bit palette PNG of one plain colour (a palette index)."""
    rows = b''.join(b'\0' + bytes([colour]) * width for _ in range(height))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 3, 0, 0, 0))
            + chunk(b'PLTE', PALETTE) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def stored_image(width, height, colour):
    data = png(width, height, colour)
    assert data[PALETTE_OFFSET:PALETTE_OFFSET + PALETTE_LENGTH] == b'PLTE' + PALETTE
    return data[:PALETTE_OFFSET] + data[PALETTE_OFFSET + PALETTE_LENGTH:]


def archive(files, images):
    head = struct.pack('>i', len(files))
    offset = 0
    for f in files:
        head += struct.pack('>ii', offset, len(f))
        offset += len(f)
    return head + ((b'PLTE' + PALETTE) if images else b'') + b''.join(files)


def image_archive(sizes):
    """sizes: list of (width, height, colour)."""
    return archive([stored_image(*s) for s in sizes], True)


def number_file(values, fmt='>h'):
    return struct.pack('>i', len(values)) + b''.join(struct.pack(fmt, v) for v in values)


def map_file(grid):
    """grid[row][column] of shorts, written row by row, little-endian."""
    return b''.join(struct.pack('<h', v) for row in grid for v in row)


def silent_midi():
    """A type-0 MIDI file with one track holding only its end."""
    track = b'\x00\xff\x2f\x00'
    return b'MThd' + struct.pack('>IHHH', 6, 0, 1, 96) + b'MTrk' + struct.pack('>I', len(track)) + track


def language_file():
    names, languages = strings.NAMES, strings.LANGUAGES
    count = len(languages[0])
    assert len(names) == 5 and len(languages) == 5 and all(len(l) == count for l in languages)
    out = struct.pack('>i', 5 + 5 * count)
    for s in names + [s for l in languages for s in l]:
        data = s.encode('utf-8')
        out += struct.pack('>H', len(data)) + data
    return out


def logo_path():
    """The preloading logo's path, as DeviceCanvas names it."""
    source = open(os.path.join(ROOT, 'src', 'main', 'java', 'DeviceCanvas.java')).read()
    return re.search(r'createImage\("/([^"]+)"\)', source).group(1)


def write(name, data):
    with open(os.path.join(OUT, name), 'wb') as f:
        f.write(data)


def main():
    os.makedirs(OUT, exist_ok=True)
    write(logo_path(), png(120, 60, 2))
    write('icon.png', png(16, 16, 2))
    # misc.dat: menu background, loading image, HUD panel, READY, GAME OVER, digits 0..9
    write('misc.dat', image_archive([(176, 220, 12), (120, 60, 2), (176, 40, 9), (60, 12, 3), (90, 12, 5)]
                                    + [(7, 10, 1)] * 10))
    write('l.dat', language_file())
    write('4.dat', number_file([round(1000 * __import__('math').sin(__import__('math').radians(a))) for a in range(91)]))
    for tune in (0, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13):
        write('%d.mid' % tune, silent_midi())
    write('1.dat', number_file(sprites.attribute_table()))
    write('s.dat', image_archive(sprites.image_sizes()))
    levels.write_all(write, image_archive, number_file, map_file)


if __name__ == '__main__':
    main()
