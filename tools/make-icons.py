#!/usr/bin/env python3
"""Writes the placeholder UI drawables (one solid shape per PNG) into src/main/res/drawable-nodpi.
Standard library only. Usage: python3 tools/make-icons.py [res_dir]"""
import os, struct, sys, zlib

N, SS = 48, 4  # image size and supersampling per axis (anti-aliased edges via alpha)
RES = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'res')

def poly(*p):  # even-odd point-in-polygon, points in unit coordinates (y down)
    def f(x, y):
        inside, j = False, len(p) - 1
        for i in range(len(p)):
            (xi, yi), (xj, yj) = p[i], p[j]
            if (yi > y) != (yj > y) and x < (xj - xi) * (y - yi) / (yj - yi) + xi:
                inside = not inside
            j = i
        return inside
    return f

def rect(x0, y0, x1, y1, r=0.0):  # optionally rounded rectangle
    def f(x, y):
        if not (x0 <= x <= x1 and y0 <= y <= y1):
            return False
        dx, dy = max(x0 + r - x, 0, x - (x1 - r)), max(y0 + r - y, 0, y - (y1 - r))
        return dx * dx + dy * dy <= r * r
    return f

def ring(r0, r1, cx=0.5, cy=0.5):
    return lambda x, y: r0 * r0 <= (x - cx) ** 2 + (y - cy) ** 2 <= r1 * r1

def cross(w=0.09):  # X shape
    return lambda x, y: 0.15 < x < 0.85 and 0.15 < y < 0.85 and min(abs(x - y), abs(x + y - 1)) < w * 1.41

def plus(w=0.1):
    return lambda x, y: (abs(x - .5) < w and .12 < y < .88) or (abs(y - .5) < w and .12 < x < .88)

GREY, WHITE = (66, 66, 66), (255, 255, 255)
BACK = poly((.2, .5), (.75, .15), (.75, .85))
BTN = rect(0, 0, 1, 1, .25)
ICONS = {
    # button backgrounds: rounded rectangles filling the image
    'a_btn_blue': ((30, 136, 229), BTN), 'boton_random': ((92, 107, 192), BTN),
    'a_btn_hit': ((67, 160, 71), BTN), 'a_btn_hit_flags': ((46, 125, 50), BTN),
    'a_btn_error': ((229, 57, 53), BTN), 'a_btn_error_flags': ((198, 40, 40), BTN),
    'a_blancos': (WHITE, rect(0, 0, 1, 1)),  # blank placeholder before a breed picture loads
    # back arrows (same meaning, same shape; the iOS one is a chevron)
    'baseline_arrow_back': (GREY, BACK), 'ic_arrow_back_24': (GREY, BACK),
    'ic_back': (GREY, BACK), 'icon_back_arrow': (GREY, BACK),
    'ic_arrow_back_ios_new': (GREY, poly((.2, .5), (.62, .1), (.74, .22), (.44, .5), (.74, .78), (.62, .9))),
    'ic_baseline_volume_up_blanco': (WHITE, poly((.12, .36), (.38, .36), (.72, .1), (.72, .9), (.38, .64), (.12, .64))),
    'ic_baseline_volume_off_blanco': (WHITE, cross()),
    'ic_baseline_save_24': (GREY, poly((.15, .25), (.85, .25), (.5, .85))),
    'ic_bookmark': (GREY, poly((.25, .12), (.75, .12), (.75, .88), (.5, .66), (.25, .88))),
    'ic_close_24px': (GREY, cross()),
    'ic_home_24px': (GREY, poly((.5, .12), (.88, .45), (.78, .45), (.78, .88), (.22, .88), (.22, .45), (.12, .45))),
    'ic_lock': (GREY, rect(.22, .38, .78, .88, .06)),
    'ic_match_case': (GREY, rect(.12, .4, .88, .6)),
    'ic_pets_24px': (GREY, ring(0, .36)),
    'ic_search_24': (GREY, ring(.2, .34)),
    'ic_settings_24px': (GREY, plus()),
    'ic_shuffle': (GREY, poly((.5, .1), (.9, .5), (.5, .9), (.1, .5))),
    'ic_sort_by_alpha': (GREY, poly((.5, .15), (.85, .85), (.15, .85))),
    'ic_spellcheck_24px': (GREY, poly((.12, .5), (.25, .37), (.42, .55), (.75, .2), (.88, .33), (.42, .8))),
    'trophy': ((249, 168, 37), poly((.5, .08), (.6, .38), (.92, .38), (.66, .57), (.76, .9),
                                    (.5, .7), (.24, .9), (.34, .57), (.08, .38), (.4, .38))),
}

def png(rgb, shape):
    rows = []
    for py in range(N):
        row = bytearray(b'\0')  # filter type 0
        for px in range(N):
            hits = sum(shape((px + (i + .5) / SS) / N, (py + (j + .5) / SS) / N)
                       for i in range(SS) for j in range(SS))
            row += bytes(rgb) + bytes([round(255 * hits / SS ** 2)])
        rows.append(bytes(row))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', N, N, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows), 9)) + chunk(b'IEND', b''))

out = os.path.join(RES, 'drawable-nodpi')
os.makedirs(out, exist_ok=True)
for name, (rgb, shape) in sorted(ICONS.items()):
    with open(os.path.join(out, name + '.png'), 'wb') as fh:
        fh.write(png(rgb, shape))
print(len(ICONS), 'icons written to', os.path.normpath(out))
