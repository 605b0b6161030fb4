"""Build step: copies each AAR's res folder (paths on stdin) to argv[1]/NNN, rewritten for aapt v1, which
reads neither aapt2-only syntax nor framework attributes newer than Debian's framework-res (API 29)."""
import os, re, shutil, subprocess, sys

out = sys.argv[1]
known = set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
    capture_output=True, text=True).stdout))


def unknown(name):
    return name not in known


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)

    def styleable(m):
        body = re.sub(r'<attr\s+format="[^"]*"\s+name="android:(\w+)"', r'<attr name="android:\1"', m.group(0))
        body = re.sub(r'<attr\s+name="android:(\w+)"\s+format="[^"]*"', r'<attr name="android:\1"', body)
        return re.sub(r'name="android:(\w+)"', lambda a: f'name="android_{a.group(1)}" format="reference|color|dimension|boolean|integer|float|string|enum|flags"'
                      if unknown(a.group(1)) else a.group(0), body)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    return text


def fix_xml(text):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    return re.sub(r'"@id/', '"@+id/', text)


def main():
    os.makedirs(out, exist_ok=True)
    for n, src in enumerate(l.strip() for l in sys.stdin if l.strip()):
        macros = {}
        for root, _, files in os.walk(src):
            for f in files:
                if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                        macros[m.group(1)] = m.group(2).strip()
        dst = os.path.join(out, '%03d' % n)
        for root, _, files in os.walk(src):
            folder = os.path.basename(root)
            if re.search(r'-v(\d+)', folder) and int(re.search(r'-v(\d+)', folder).group(1)) >= 30:
                continue
            rel = os.path.relpath(root, src)
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            for f in files:
                s, d = os.path.join(root, f), os.path.join(dst, rel, f)
                if not f.endswith('.xml'):
                    shutil.copyfile(s, d)
                    continue
                text = open(s, encoding='utf-8').read()
                for _ in range(3):
                    text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
                text = fix_values(text, macros) if folder.startswith('values') else fix_xml(text)
                open(d, 'w', encoding='utf-8').write(text)


main()
